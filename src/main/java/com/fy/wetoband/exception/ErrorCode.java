/*
 * Lists the session and HTTP error codes, each pairing a number with a Chinese message. They are
 * exposed through IErrorCode, so exceptions can carry any of them and print it as number-message.
 */
package com.fy.wetoband.exception;

public enum ErrorCode implements IErrorCode {


    SESSION_ERROR(800001, "会话信息异常"),
    UNSUPPORTED_HTTP_METHOD(800002, "不支持的请求类型"),
    URL_ERROR(800003, "HTTP请求的URL有误"),
    REQUEST_ERROR(800004, "HTTP请求出错"),
    BUILD_URL_ERROR(800005, "构建URL失败"),
    RESPONSE_BODY_ERROR(800006, "响应体错误"),
    URI_PARAM_DECODE_FAIL(800008, "URI参数解码异常"),
    URI_PARAM_ENCODE_FAIL(800007, "URI参数编码异常");

    private Integer no;
    private String msg;

    ErrorCode(Integer no, String msg) {
        this.no = no;
        this.msg = msg;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    /**
     * The setters change the one enum constant that the whole program shares, so every later use
     * sees the new value.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public Integer getNo() {
        return no;
    }

    public void setNo(Integer no) {
        this.no = no;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(no.toString());
        sb.append("-");
        sb.append(msg);
        return sb.toString();
    }

    @Override
    public String getName() {
        return this.name();
    }
}

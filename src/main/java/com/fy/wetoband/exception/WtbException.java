/*
 * Unchecked application exception that carries an optional error code, the caller's own message,
 * and a user id that is set only after construction.
 */
package com.fy.wetoband.exception;

public class WtbException extends RuntimeException {
    private static final long serialVersionUID = -1574975518137430482L;
    private IErrorCode errorCode;
    private String msg;

    private Long userID;

    /**
     * Constructors without an error code leave errorCode and the msg field null, so getMsg returns
     * null even though getMessage holds the text.
     */
    public WtbException(String msg) {
        super(msg);
    }

    public WtbException(String msg, Throwable e) {
        super(msg, e);

    }

    /**
     * The parent message has the form msg,number-text, for example "bad token,800001-会话信息异常".
     * errorCode must be non-null, or the getNo call throws NullPointerException.
     */
    public WtbException(String msg, IErrorCode errorCode, Throwable e) {
        super(msg+","+errorCode.getNo()+"-"+errorCode.getMsg(), e);
        this.msg = msg;
        this.errorCode = errorCode;
    }

    public WtbException(String msg, IErrorCode errorCode) {
        super(msg+","+errorCode.getNo()+"-"+errorCode.getMsg());
        this.msg = msg;
        this.errorCode = errorCode;
    }

    /**
     * Without a caller message the text is just number-text, the same format as
     * ErrorCode.toString.
     */
    public WtbException(IErrorCode errorCode) {
        super(errorCode.getNo()+"-"+errorCode.getMsg());
        this.errorCode = errorCode;
    }

    public WtbException(IErrorCode errorCode, Throwable e) {
        super(errorCode.getNo()+"-"+errorCode.getMsg(), e);
        this.errorCode = errorCode;
    }

    public IErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(IErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }
}

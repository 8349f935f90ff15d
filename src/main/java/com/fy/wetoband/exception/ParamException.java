/*
 * Parameter-error subtype of WtbException. Each constructor passes its arguments straight to the
 * matching parent constructor, so the message format and error-code handling are the same.
 */
package com.fy.wetoband.exception;

public class ParamException extends WtbException {
    private static final long serialVersionUID = 7890356672426418800L;
    public ParamException(String msg, IErrorCode errorCode, Throwable e) {
        super(msg, errorCode, e);
    }

    public ParamException(String msg, IErrorCode errorCode) {
        super(msg, errorCode);
    }

    public ParamException(IErrorCode errorCode) {
        super(errorCode);
    }

    public ParamException(String msg, Throwable e) {
        super(msg, e);
    }
}

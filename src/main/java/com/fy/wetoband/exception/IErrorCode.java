/*
 * Contract for error codes: a number, a message and a name.
 */
package com.fy.wetoband.exception;

public interface IErrorCode {

    public Integer getNo();

    public String getMsg();

    public String getName();


}

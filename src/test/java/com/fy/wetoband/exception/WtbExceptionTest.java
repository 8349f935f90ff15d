/*
 * Checks how ParamException and WtbException build getMessage from an optional text and an error
 * code, and what each constructor leaves null.
 */
package com.fy.wetoband.exception;

import static org.junit.jupiter.api.Assertions.*;

import java.text.ParseException;

import org.junit.jupiter.api.Test;

class WtbExceptionTest {
    @Test
    void buildsMessagesFromTheErrorCode() {
        ParamException e = new ParamException("bad id", ErrorCode.URL_ERROR);
        // With both parts, the message is the text, a comma, then the code's toString.
        assertEquals("bad id,800003-HTTP请求的URL有误", e.getMessage());
        assertEquals("bad id", e.getMsg());
        assertEquals("800003-HTTP请求的URL有误", ErrorCode.URL_ERROR.toString());

        WtbException codeOnly = new WtbException(ErrorCode.SESSION_ERROR);
        assertEquals("800001-会话信息异常", codeOnly.getMessage());
        assertNull(codeOnly.getMsg());

        ParseException cause = new ParseException("x", 0);
        ParamException withCause = new ParamException("格式化日期参数出错", cause);
        assertSame(cause, withCause.getCause());
        assertNull(withCause.getErrorCode());
        // The cast picks the IErrorCode overload; a null code fails at construction instead of
        // producing a message.
        assertThrows(NullPointerException.class, () -> new WtbException("m", (IErrorCode) null));
    }
}

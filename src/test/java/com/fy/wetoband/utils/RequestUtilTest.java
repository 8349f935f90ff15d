/*
 * Checks the RequestUtil in this package against a Mockito request stubbed from name/value pairs
 * and against a Map, where an empty string, the text "null" and, for the valid-string and array
 * readers, "undefined" count as missing. Unstubbed names return null from the mock. It covers
 * typed and default reads, required reads that throw ParamException, header and date parsing, JSON
 * arrays, enums and URI encoding.
 */
package com.fy.wetoband.utils;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.fy.wetoband.exception.ErrorCode;
import com.fy.wetoband.exception.ParamException;

import java.text.ParseException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

class RequestUtilTest {
    enum Level { LOW, HIGH }

    private final HttpServletRequest request = mock(HttpServletRequest.class);

    RequestUtilTest() {
        String[] pairs = {"page", "2", "blank", "", "rate", "0.25", "name", " Tom ", "null", "null",
                "tags", "[\"x\",\" \",\"y\",\"x\"]", "ids", "[5,null,5,6]", "level", "HIGH", "from", "17/12/2026"};
        for (int i = 0; i < pairs.length; i += 2) {
            when(request.getParameter(pairs[i])).thenReturn(pairs[i + 1]);
        }
    }

    @Test
    void readsPresentBlankRequiredAndDefaultParameters() {
        assertEquals(Integer.valueOf(2), RequestUtil.getIntegerParameter(request, "page"));
        // An empty value reads as null; the next line shows the default replacing it.
        assertNull(RequestUtil.getIntegerParameter(request, "blank"));
        assertEquals(Integer.valueOf(1), RequestUtil.getIntegerParameter(request, "blank", 1));
        assertEquals(Float.valueOf(0.25f), RequestUtil.getFloatParameter(request, "rate"));
        assertEquals(Double.valueOf(9), RequestUtil.getDoubleParameter(request, "none", 9d));
        assertTrue(RequestUtil.getBooleanParameter(request, "none", true));
        assertEquals("Tom", RequestUtil.getValidStringParameter(request, "name"));
        // The literal text "null" is treated as missing.
        assertNull(RequestUtil.getValidStringParameter(request, "null"));
        assertEquals("d", RequestUtil.getStringParameter(request, "blank", "d"));
        // A required string that is empty throws with the given text and code, and the message
        // joins them with a comma.
        ParamException e = assertThrows(ParamException.class,
                () -> RequestUtil.getStringParameter(request, "blank", ErrorCode.SESSION_ERROR, "no name"));
        assertEquals(ErrorCode.SESSION_ERROR, e.getErrorCode());
        assertEquals("no name,800001-会话信息异常", e.getMessage());
    }

    @Test
    void readsHeaderAndDates() {
        when(request.getHeader("X-Band")).thenReturn("300000001");
        assertEquals(Long.valueOf(300000001L), RequestUtil.getLongParameterFromHeader(request, "X-Band"));
        // A day-first value does not match the expected pattern, so ParamException carries the
        // ParseException as its cause.
        ParamException e = assertThrows(ParamException.class, () -> RequestUtil.getDateParameter(request, "from"));
        assertInstanceOf(ParseException.class, e.getCause());
        assertNull(RequestUtil.getDateParameter(request, "blank"));
        e = assertThrows(ParamException.class, () -> RequestUtil.getDateParameter(request, "blank", ErrorCode.URL_ERROR, "no date"));
        assertEquals(ErrorCode.URL_ERROR, e.getErrorCode());
    }

    @Test
    void readsJsonArraysAndEnums() {
        // The whitespace-only entry is dropped, and the duplicate x is kept.
        assertEquals(Arrays.asList("x", "y", "x"), RequestUtil.getJsonArrayParameter(request, "tags"));
        assertEquals(Arrays.asList("x", "y"), RequestUtil.getJsonArrayParameterWithoutRepeat(request, "tags"));
        // The JSON null is skipped before Long conversion; the next line removes the second 5.
        assertEquals(Arrays.asList(5L, 5L, 6L), RequestUtil.getLongJsonArrayParameter(request, "ids"));
        assertEquals(Arrays.asList(5L, 6L), RequestUtil.getLongJsonArrayParameterWithoutRepeat(request, "ids"));
        assertTrue(RequestUtil.getJsonArrayParameter(request, "null").isEmpty());
        assertEquals(Level.HIGH, RequestUtil.getEnumParameter(request, "level", Level.class));
        assertNull(RequestUtil.getEnumParameter(request, "null", Level.class));
        // The default only covers absent values: " Tom " is present but names no constant, so
        // IllegalArgumentException is thrown.
        assertThrows(IllegalArgumentException.class, () -> RequestUtil.getEnumParameter(request, "name", Level.class, Level.LOW));
    }

    @Test
    void readsMapValues() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", 7L);
        map.put("rate", 2.5);
        map.put("on", Boolean.TRUE);
        map.put("name", "undefined");
        map.put("ids", "[1,2,1]");
        map.put("level", " LOW ");
        map.put("from", "2026-12-17 08:30:00");
        assertEquals(Long.valueOf(7), RequestUtil.getLongParameter(map, "id", 1L));
        assertEquals(Double.valueOf(2.5), RequestUtil.getDoubleParameter(map, "rate"));
        // Reading the Double 2.5 as Integer throws NumberFormatException.
        assertThrows(NumberFormatException.class, () -> RequestUtil.getIntegerParameter(map, "rate"));
        assertTrue(RequestUtil.getBooleanParameter(map, "on"));
        assertFalse(RequestUtil.getBooleanParameter(map, "none"));
        // The plain reader returns "undefined" verbatim, while the valid-string reader and the
        // array reader treat it as missing.
        assertEquals("undefined", RequestUtil.getStringParameter(map, "name"));
        assertEquals("anon", RequestUtil.getValidStringParameter(map, "name", "anon"));
        assertEquals(Arrays.asList(1L, 2L), RequestUtil.getLongJsonArrayParameterWithoutRepeat(map, "ids"));
        assertTrue(RequestUtil.getJsonArrayParameter(map, "name").isEmpty());
        assertEquals(Level.LOW, RequestUtil.getEnumParameter(map, "level", Level.class));
        assertNotNull(RequestUtil.getDateParameter(map, "from"));
    }

    @Test
    void encodesAndDecodesUris() throws ParamException {
        // A null input encodes to the empty string.
        assertEquals("", RequestUtil.encodeUri(null));
        assertEquals("k%3Dv%26w", RequestUtil.encodeUri("k=v&w"));
        assertEquals("a%2Fb", RequestUtil.encodeUri("a%2Fb"));
        // Input that already holds escapes, here a UTF-8 character and %20, is returned unchanged.
        assertEquals("%E6%96%87%20", RequestUtil.encodeUri("%E6%96%87%20"));
        assertEquals("文 ", RequestUtil.decodeUri("%E6%96%87%20"));
        // decodeUriIfDecoded turns + into a space, and lower-case hex digits decode too.
        assertEquals("文 ", RequestUtil.decodeUriIfDecoded("%E6%96%87+"));
        assertEquals("a/b", RequestUtil.decodeUriIfDecoded("a%2fb"));
        // decodeUri rejects an invalid escape with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> RequestUtil.decodeUri("%zz"));
    }
}

/*
 * Drives the request-parameter helpers of RequestUtil against a Mockito HttpServletRequest whose
 * getParameter is stubbed from name/value pairs, and against a plain Map. Names that are never
 * stubbed return null from the mock, so they act as absent parameters. The tests cover parsing,
 * blank and default handling, required parameters that throw ParamException, JSON array and enum
 * parsing, and URI encoding.
 */
package com.fy.wetoband.http.utils;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.fy.wetoband.exception.ErrorCode;
import com.fy.wetoband.exception.ParamException;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

class RequestUtilTest {
    enum Color { RED, GREEN }

    private final HttpServletRequest request = mock(HttpServletRequest.class);

    RequestUtilTest() {
        String[] pairs = {"id", "42", "blank", " ", "price", "1.5", "flag", "TRUE", "color", " RED ", "bad", "undefined",
                "tags", "[\"a\",\"\",null,\"b\",\"a\"]", "ids", "[3,\"4\",3]", "from", "2026-12-17 08:30:00", "day", "2026-12-17"};
        // Steps by two so each even index is a name and the next index holds its value.
        for (int i = 0; i < pairs.length; i += 2) {
            when(request.getParameter(pairs[i])).thenReturn(pairs[i + 1]);
        }
    }

    @Test
    void readsPresentBlankRequiredAndDefaultParameters() {
        assertEquals(Long.valueOf(42), RequestUtil.getLongParameter(request, "id"));
        // A whitespace-only value counts as absent, giving null or, on the next line, the default.
        assertNull(RequestUtil.getLongParameter(request, "blank"));
        assertEquals(Long.valueOf(7), RequestUtil.getLongParameter(request, "blank", 7L));
        assertEquals(Integer.valueOf(3), RequestUtil.getIntegerParameter(request, "none", 3));
        assertEquals(Double.valueOf(1.5), RequestUtil.getDoubleParameter(request, "price"));
        assertEquals(new BigDecimal("1.5"), RequestUtil.getBigDemicalParameter(request, "price"));
        // Parsing of "TRUE" ignores case, and a blank value yields false rather than null.
        assertTrue(RequestUtil.getBooleanParameter(request, "flag"));
        assertFalse(RequestUtil.getBooleanParameter(request, "blank"));
        assertEquals(" RED ", RequestUtil.getStringParameter(request, "color"));
        assertEquals("RED", RequestUtil.getValidStringParameter(request, "color"));
        // "undefined" is treated like a missing value, so the default is returned.
        assertEquals("x", RequestUtil.getValidStringParameter(request, "bad", "x"));
        ParamException e = assertThrows(ParamException.class,
                () -> RequestUtil.getLongParameter(request, "blank", ErrorCode.URL_ERROR, "bad id"));
        assertEquals(ErrorCode.URL_ERROR, e.getErrorCode());
        assertEquals("bad id,800003-HTTP请求的URL有误", e.getMessage());
        // A decimal value read as Integer raises NumberFormatException, not ParamException.
        assertThrows(NumberFormatException.class, () -> RequestUtil.getIntegerParameter(request, "price"));
    }

    @Test
    void readsHeaderAndDates() throws ParseException {
        when(request.getHeader("X-User")).thenReturn("9");
        assertEquals(Long.valueOf(9), RequestUtil.getLongParameterFromHeader(request, "X-User"));
        assertNull(RequestUtil.getLongParameterFromHeader(request, "X-None"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-17 08:30:00"),
                RequestUtil.getDateParameter(request, "from"));
        // A date-only value does not fit the full date-time pattern, and the ParseException is
        // wrapped as the cause.
        ParamException e = assertThrows(ParamException.class, () -> RequestUtil.getDateParameter(request, "day"));
        assertInstanceOf(ParseException.class, e.getCause());
        e = assertThrows(ParamException.class, () -> RequestUtil.getDateParameter(request, "none", ErrorCode.URL_ERROR, "no date"));
        assertEquals("no date", e.getMsg());
    }

    @Test
    void readsJsonArraysAndEnums() {
        // Empty strings and nulls are dropped, while order and repeats are kept.
        assertEquals(Arrays.asList("a", "b", "a"), RequestUtil.getJsonArrayParameter(request, "tags"));
        assertEquals(Arrays.asList("a", "b"), RequestUtil.getJsonArrayParameterWithoutRepeat(request, "tags"));
        // A quoted "4" parses like a bare number.
        assertEquals(Arrays.asList(3L, 4L, 3L), RequestUtil.getLongJsonArrayParameter(request, "ids"));
        assertEquals(Arrays.asList(3L, 4L), RequestUtil.getLongJsonArrayParameterWithoutRepeat(request, "ids"));
        assertTrue(RequestUtil.getJsonArrayParameter(request, "blank").isEmpty());
        assertThrows(NumberFormatException.class, () -> RequestUtil.getLongJsonArrayParameter(request, "tags"));
        // The padded " RED " still matches, so the value is trimmed before lookup.
        assertEquals(Color.RED, RequestUtil.getEnumParameter(request, "color", Color.class));
        assertEquals(Color.GREEN, RequestUtil.getEnumParameter(request, "bad", Color.class, Color.GREEN));
        // "42" names no constant, giving IllegalArgumentException; the required variant below
        // throws ParamException for "undefined".
        assertThrows(IllegalArgumentException.class, () -> RequestUtil.getEnumParameter(request, "id", Color.class));
        assertThrows(ParamException.class, () -> RequestUtil.getEnumParameter(request, "bad", Color.class, ErrorCode.URL_ERROR, "no color"));
    }

    @Test
    void readsMapValues() {
        Map<String, Object> map = new HashMap<String, Object>();
        // An Integer in the map is still read back as a Long.
        map.put("id", 42);
        map.put("tags", "[\"a\",\"a\"]");
        map.put("from", "bad date");
        assertEquals(Long.valueOf(42), RequestUtil.getLongParameter(map, "id"));
        assertEquals(Integer.valueOf(5), RequestUtil.getIntegerParameter(map, "none", 5));
        assertEquals(Arrays.asList("a"), RequestUtil.getJsonArrayParameterWithoutRepeat(map, "tags"));
        // For a Map, an unparsable date yields null, unlike the request form, which throws.
        assertNull(RequestUtil.getDateParameter(map, "from"));
    }

    @Test
    void encodesAndDecodesUris() throws ParamException {
        assertEquals("a+b%2Fc", RequestUtil.encodeUri("a b/c"));
        // Text that already contains escapes is returned unchanged rather than encoded twice.
        assertEquals("a%2Fb", RequestUtil.encodeUri("a%2Fb"));
        assertEquals("%E4%B8%AD", RequestUtil.encodeUri("中"));
        assertEquals("中 文", RequestUtil.decodeUri("%E4%B8%AD+%E6%96%87"));
        assertEquals("a b/c", RequestUtil.decodeUriIfDecoded("a+b%2Fc"));
        // A lone % that is no valid escape is left as is instead of failing.
        assertEquals("100%", RequestUtil.decodeUriIfDecoded("100%"));
        assertEquals("中", RequestUtil.decodeUriIfDecoded("中"));
    }
}

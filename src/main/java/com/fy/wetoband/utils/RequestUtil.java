/*
 * Reads typed values out of servlet request parameters, one request header, or a Map<String,
 * Object>, and offers URL encode and decode helpers. Most request getters come in three forms for
 * the same type. One returns null (or false) when the value is missing, one throws ParamException
 * with the caller's error code and message, and one returns a caller-supplied default. For
 * requests, missing means null or only whitespace; for maps it means no key or a null value, so an
 * empty string in a map still reaches the parser. Number parse failures are not caught here and
 * reach the caller as NumberFormatException. The only shared state is the character set built once
 * in the static block, which hasUrlEncoded reads for both encodeUri and decodeUriIfDecoded.
 */
package com.fy.wetoband.utils;

import com.fy.wetoband.exception.ErrorCode;
import com.fy.wetoband.exception.IErrorCode;
import com.fy.wetoband.exception.ParamException;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.BitSet;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * @ClassName: RequestUtil
 * @Description: 功能描述：获取请求中的参数
 */
public final class RequestUtil {

    /**
     * Returns primitive false both for a missing parameter and for any text other than "true" in
     * any letter case, so callers cannot tell absent from false; "yes" and "1" both give false.
     */
    public static boolean getBooleanParameter(HttpServletRequest request, String name) {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            return Boolean.valueOf(temp).booleanValue();
        }
        return false;
    }

    public static Boolean getBooleanParameter(HttpServletRequest request, String name, IErrorCode errorCode, String errorMsg) throws ParamException {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            // Boolean.valueOf does not trim, so " true" with a leading space passes the blank
            // check but yields false rather than throwing.
            return Boolean.valueOf(temp);
        }
        // The caller's error code and message are used only for a missing or blank value.
        throw new ParamException(errorMsg, errorCode);
    }

    public static Boolean getBooleanParameter(HttpServletRequest request, String name, boolean defaultValue) {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            return Boolean.valueOf(temp);
        }
        return defaultValue;
    }

    public static Double getDoubleParameter(HttpServletRequest request, String name) {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            // Double.valueOf ignores leading and trailing whitespace, so " 1.5 " parses to 1.5;
            // text such as "abc" throws NumberFormatException, which is unchecked and not wrapped
            // in ParamException.
            return Double.valueOf(temp);
        }
        return null;
    }

    public static Double getDoubleParameter(HttpServletRequest request, String name, IErrorCode errorCode, String errorMsg) throws ParamException {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            return Double.valueOf(temp);
        }
        throw new ParamException(errorMsg, errorCode);
    }

    public static Double getDoubleParameter(HttpServletRequest request, String name, double defaultNum) {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            // parseDouble yields a primitive that is boxed for the Double return type, so the
            // result matches the valueOf forms above.
            return Double.parseDouble(temp);
        }
        return defaultNum;
    }

    public static Float getFloatParameter(HttpServletRequest request, String name) {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            // Float parsing follows the same whitespace rule, and an out-of-range value such as
            // "3.4e39" becomes Infinity instead of throwing.
            return Float.parseFloat(temp);
        }
        return null;
    }

    public static Float getFloatParameter(HttpServletRequest request, String name, IErrorCode errorCode, String errorMsg) throws ParamException {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            return Float.parseFloat(temp);
        }
        throw new ParamException(errorMsg, errorCode);
    }

    public static Float getFloatParameter(HttpServletRequest request, String name, float defaultNum) {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            return Float.valueOf(temp);
        }
        return defaultNum;
    }

    public static Integer getIntegerParameter(HttpServletRequest request, String name) throws ParamException {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            // Integer.valueOf does not trim, so " 5" throws NumberFormatException even though the
            // blank check passed; "2147483648", one past Integer.MAX_VALUE, also throws.
            return Integer.valueOf(temp);
        }
        return null;
    }

    public static Integer getIntegerParameter(HttpServletRequest request, String name, IErrorCode errorCode, String errorMsg) throws ParamException {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            // A present but non-numeric value still fails with NumberFormatException, not with the
            // caller's error code.
            return Integer.valueOf(temp);
        }
        throw new ParamException(errorMsg, errorCode);
    }

    public static Integer getIntegerParameter(HttpServletRequest request, String name, int defaultNum) {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            return Integer.valueOf(temp);
        }
        return defaultNum;
    }

    public static Long getLongParameter(HttpServletRequest request, String name) {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            // Long.valueOf accepts an optional sign but rejects decimal text, so "1.0" throws
            // NumberFormatException.
            return Long.valueOf(temp);
        } else {
            return null;
        }
    }

    public static Long getLongParameter(HttpServletRequest request, String name, IErrorCode errorCode, String errorMsg) throws ParamException {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            return Long.valueOf(temp);
        }
        throw new ParamException(errorMsg, errorCode);
    }

    public static Long getLongParameter(HttpServletRequest request, String name, long defaultNum) {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            return Long.valueOf(temp);
        }
        return defaultNum;
    }

    /**
     * Reads an HTTP header instead of a query or form parameter, with the same blank-means-null
     * and parse rules as getLongParameter.
     */
    public static Long getLongParameterFromHeader(HttpServletRequest request, String name) {
        String temp = request.getHeader(name);
        if (temp != null && !temp.trim().isEmpty()) {
            return Long.valueOf(temp);
        }
        return null;
    }

    public static <T extends Enum<?>> T getEnumParameter(HttpServletRequest request, String name, Class<T> enumClass) {
        // Going through getValidStringParameter means the literal texts "undefined" and "null"
        // count as missing too; the trimmed text is handed to FormatUtils.enumStrToEnum and its
        // result is returned as is.
        String temp = getValidStringParameter(request, name);
        if (temp != null && enumClass != null) {
            return FormatUtils.enumStrToEnum(temp, enumClass);
        }
        return null;
    }

    public static <T extends Enum<?>> T getEnumParameter(HttpServletRequest request, String name, Class<T> enumClass, IErrorCode errorCode, String errorMsg) throws ParamException {
        String temp = getValidStringParameter(request, name);
        // A null enumClass is treated like a missing value, so this throws the caller's
        // ParamException even when the parameter is present.
        if (temp != null && enumClass != null) {
            return FormatUtils.enumStrToEnum(temp, enumClass);
        }
        throw new ParamException(errorMsg, errorCode);
    }

    public static <T extends Enum<?>> T getEnumParameter(HttpServletRequest request, String name, Class<T> enumClass,
                                                         T defaultEnumValue) {
        String temp = getValidStringParameter(request, name);
        if (temp != null && enumClass != null) {
            return FormatUtils.enumStrToEnum(temp, enumClass);
        }
        return defaultEnumValue;
    }

    /**
     * @param request 请求体
     * @param name    变量名
     * @return 如果没有返回null
     */
    public static BigDecimal getBigDemicalParameter(HttpServletRequest request, String name) {
        String temp = request.getParameter(name);
        // Unlike the other numeric getters, the BigDecimal ones trim before parsing, so " 10.50 "
        // becomes 10.50 with scale 2 instead of throwing.
        if (temp != null && !temp.trim().isEmpty()) {
            // The text is parsed exactly, keeping its digits and scale: "10" stays 10 with scale 0.
            return new BigDecimal(temp.trim());
        } else {
            return null;
        }
    }

    public static BigDecimal getBigDemicalParameter(HttpServletRequest request, String name, IErrorCode errorCode, String errorMsg) throws ParamException {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            return new BigDecimal(temp.trim());
        }
        throw new ParamException(errorMsg, errorCode);
    }

    /**
     * @param request 请求体
     * @param name    变量名
     * @return 如果没有返回defaultNum
     */
    public static BigDecimal getBigDemicalParameter(HttpServletRequest request, String name, BigDecimal defaultNum) {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            return new BigDecimal(temp.trim());
        }
        return defaultNum;
    }

    public static String getStringParameter(HttpServletRequest request, String name) {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            // Only the emptiness test uses trim; the raw text is returned with its spaces, so "  a
            // " comes back as "  a ".
            return temp;
        } else {
            return null;
        }
    }

    public static String getStringParameter(HttpServletRequest request, String name, IErrorCode errorCode, String errorMsg) throws ParamException {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            return temp;
        }
        throw new ParamException(errorMsg, errorCode);
    }

    /**
     * @param request       请求体
     * @param name          变量名
     * @param defaultString 默认值
     */
    public static String getStringParameter(HttpServletRequest request, String name, String defaultString) {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            return temp;
        }
        return defaultString;
    }

    public static Date getDateParameter(HttpServletRequest request, String name) throws ParamException {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            try {
                // The value must match the pattern "yyyy-MM-dd HH:mm:ss"; a ParseException from
                // DateUtil.parse becomes a ParamException with a fixed message and the original
                // exception as its cause.
                return DateUtil.parse(temp, "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                throw new ParamException("格式化日期参数出错", e);
            }
        }
        return null;
    }

    public static Date getDateParameter(HttpServletRequest request, String name, IErrorCode errorCode, String errorMsg) throws ParamException {
        String date = request.getParameter(name);
        if (date != null && !date.trim().isEmpty()) {
            try {
                return DateUtil.parse(date, "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                // Parse failures ignore errorCode and errorMsg and use the fixed message; only a
                // missing value reports the caller's code.
                throw new ParamException("格式化日期参数出错", e);
            }
        }
        throw new ParamException(errorMsg, errorCode);
    }

    public static String getValidStringParameter(HttpServletRequest request, String name) {
        String temp = request.getParameter(name);
        // Trims and treats the literal texts "undefined" and "null" as missing, so "?id=null"
        // gives null; unlike getStringParameter the returned text is trimmed.
        if (temp != null && !temp.trim().isEmpty()) {
            temp = temp.trim();
            if (temp.isEmpty() || "undefined".equals(temp) || "null".equals(temp)) {
                return null;
            }
            return temp;
        }
        return null;
    }

    /**
     * Same rules as the form above, but the default is returned as given, even when it is null.
     */
    public static String getValidStringParameter(HttpServletRequest request, String name, String defaultString) {
        String temp = request.getParameter(name);
        if (temp != null && !temp.trim().isEmpty()) {
            temp = temp.trim();
            if (temp.isEmpty() || "undefined".equals(temp) || "null".equals(temp)) {
                return defaultString;
            }
            return temp;
        }
        return defaultString;
    }

    public static List<String> getJsonArrayParameter(HttpServletRequest request, String name) {
        // Uses getStringParameter, so a literal "null" text is still passed to FormatUtils; the
        // boolean false here versus true in the WithoutRepeat form is the only difference between
        // each pair.
        String temp = getStringParameter(request, name);
        if (temp != null && !temp.trim().isEmpty()) {
            return FormatUtils.arrayStr2List(temp, false);
        }
        // Collections.emptyList() is immutable, so a caller that adds to the result for a missing
        // parameter gets UnsupportedOperationException.
        return Collections.emptyList();
    }

    public static List<String> getJsonArrayParameterWithoutRepeat(HttpServletRequest request, String name) {
        String temp = getStringParameter(request, name);
        if (temp != null && !temp.trim().isEmpty()) {
            return FormatUtils.arrayStr2List(temp, true);
        }
        return Collections.emptyList();
    }

    public static List<Long> getLongJsonArrayParameter(HttpServletRequest request, String name) {
        // Same flow as getJsonArrayParameter, but the text goes to FormatUtils.arrayStr2LongList
        // to yield Long elements.
        String temp = getStringParameter(request, name);
        if (temp != null && !temp.trim().isEmpty()) {
            return FormatUtils.arrayStr2LongList(temp, false);
        }
        return Collections.emptyList();
    }

    public static List<Long> getLongJsonArrayParameterWithoutRepeat(HttpServletRequest request, String name) {
        String temp = getStringParameter(request, name);
        if (temp != null && !temp.trim().isEmpty()) {
            return FormatUtils.arrayStr2LongList(temp, true);
        }
        return Collections.emptyList();
    }

    /**
     * For maps every non-null value goes through toString, so Boolean.TRUE, "true" and "TRUE" all
     * give true and an empty string gives false; a missing key gives false, not null.
     */
    public static Boolean getBooleanParameter(Map<String, Object> map, String name) {
        Object temp = map.get(name);
        if (temp != null) {
            return Boolean.valueOf(temp.toString());
        }
        return false;
    }

    public static Boolean getBooleanParameter(Map<String, Object> map, String name, boolean defaultValue) {
        Object temp = map.get(name);
        if (temp != null) {
            return Boolean.valueOf(temp.toString());
        }
        return defaultValue;
    }

    public static Double getDoubleParameter(Map<String, Object> map, String name) {
        Object temp = map.get(name);
        if (temp != null) {
            // Both numbers and numeric text work because everything passes through toString: an
            // Integer 5 becomes "5" and then 5.0, while "" throws NumberFormatException since maps
            // get no blank check.
            return Double.valueOf(temp.toString());
        }
        return null;
    }

    public static Double getDoubleParameter(Map<String, Object> map, String name, double defaultNum) {
        Object temp = map.get(name);
        if (temp != null) {
            return Double.valueOf(temp.toString());
        }
        return defaultNum;
    }

    public static Float getFloatParameter(Map<String, Object> map, String name) {
        Object temp = map.get(name);
        if (temp != null) {
            return Float.valueOf(temp.toString());
        }
        return null;
    }

    public static Float getFloatParameter(Map<String, Object> map, String name, float defaultNum) {
        Object temp = map.get(name);
        if (temp != null) {
            return Float.valueOf(temp.toString());
        }
        return defaultNum;
    }

    public static Integer getIntegerParameter(Map<String, Object> map, String name) {
        Object temp = map.get(name);
        if (temp != null) {
            // A Double 3.0 in the map prints as "3.0", which Integer.valueOf rejects with
            // NumberFormatException, so only whole-number values or their text parse here.
            return Integer.valueOf(temp.toString());
        }
        return null;
    }

    public static Integer getIntegerParameter(Map<String, Object> map, String name, int defaultNum) {
        Object temp = map.get(name);
        if (temp != null) {
            return Integer.parseInt(temp.toString());
        }
        return defaultNum;
    }

    public static Long getLongParameter(Map<String, Object> map, String name) {
        Object temp = map.get(name);
        if (temp != null) {
            // A Long or Integer value round-trips through its decimal text; a Double such as 2.0
            // fails for the same reason as in getIntegerParameter.
            return Long.valueOf(temp.toString());
        }
        return null;
    }

    public static Long getLongParameter(Map<String, Object> map, String name, long defaultNum) {
        Object temp = map.get(name);
        if (temp != null) {
            return Long.valueOf(temp.toString());
        }
        return defaultNum;
    }

    /**
     * @param map  参数Map
     * @param name 变量名
     * @return 如果没有返回null
     */
    public static BigDecimal getBigDemicalParameter(Map<String, Object> map, String name) {
        Object temp = map.get(name);
        if (temp != null) {
            // Going through toString keeps the digits as printed: a Double 0.1 becomes "0.1" and
            // then BigDecimal 0.1 with scale 1, not the long binary expansion that new
            // BigDecimal(0.1) would give.
            return new BigDecimal(temp.toString().trim());
        }
        return null;
    }

    /**
     * @param map  参数Map
     * @param name 变量名
     * @return 如果没有返回defaultNum
     */
    public static BigDecimal getBigDemicalParameter(Map<String, Object> map, String name, BigDecimal defaultNum) {
        Object temp = map.get(name);
        if (temp != null) {
            return new BigDecimal(temp.toString().trim());
        }
        return defaultNum;
    }

    public static String getStringParameter(Map<String, Object> map, String name) {
        Object temp = map.get(name);
        if (temp != null) {
            // Non-string values come back in their toString form, so a Long 7 gives "7" and an
            // empty string is returned as "", not null.
            return temp.toString();
        }
        return null;
    }

    /**
     * @param map           参数Map
     * @param name          变量名
     * @param defaultString 默认值
     */
    public static String getStringParameter(Map<String, Object> map, String name, String defaultString) {
        Object temp = map.get(name);
        if (temp != null) {
            return temp.toString();
        }
        return defaultString;
    }

    public static Date getDateParameter(Map<String, Object> map, String name) {
        Object temp = map.get(name);
        if (temp != null) {
            // A new SimpleDateFormat is built on every call because instances keep parse state and
            // are not thread-safe, so one shared instance could corrupt concurrent parses.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                return sdf.parse(temp.toString());
            } catch (ParseException e) {
                // A value that fails to parse is printed to the error stream and reported as null,
                // the same result as a missing key.
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static String getValidStringParameter(Map<String, Object> map, String name) {
        Object temp = map.get(name);
        if (temp != null) {
            // Trims, then rejects empty text, "undefined" and "null"; a Number value passes as its
            // text, so 12 gives "12".
            String value = temp.toString().trim();
            if (!value.isEmpty() && !"undefined".equals(value) && !"null".equals(value)) {
                return value;
            }
        }
        return null;
    }

    public static String getValidStringParameter(Map<String, Object> map, String name, String defaultString) {
        Object temp = map.get(name);
        if (temp != null) {
            String value = temp.toString().trim();
            if (!value.isEmpty() && !"undefined".equals(value) && !"null".equals(value)) {
                return value;
            }
            return defaultString;
        }
        return defaultString;
    }

    public static List<String> getJsonArrayParameter(Map<String, Object> map, String name) {
        // Unlike the request forms, this uses getValidStringParameter, so "null" or "undefined"
        // texts give an empty list instead of reaching FormatUtils.
        String temp = getValidStringParameter(map, name);
        if (temp != null && !temp.trim().isEmpty()) {
            return FormatUtils.arrayStr2List(temp, false);
        }
        return Collections.emptyList();
    }

    public static List<String> getJsonArrayParameterWithoutRepeat(Map<String, Object> map, String name) {
        String temp = getValidStringParameter(map, name);
        if (temp != null && !temp.trim().isEmpty()) {
            return FormatUtils.arrayStr2List(temp, true);
        }
        return Collections.emptyList();
    }

    public static List<Long> getLongJsonArrayParameter(Map<String, Object> map, String name) {
        String temp = getValidStringParameter(map, name);
        if (temp != null && !temp.trim().isEmpty()) {
            return FormatUtils.arrayStr2LongList(temp, false);
        }
        return Collections.emptyList();
    }

    public static List<Long> getLongJsonArrayParameterWithoutRepeat(Map<String, Object> map, String name) {
        String temp = getValidStringParameter(map, name);
        if (temp != null && !temp.trim().isEmpty()) {
            return FormatUtils.arrayStr2LongList(temp, true);
        }
        return Collections.emptyList();
    }

    public static <T extends Enum<?>> T getEnumParameter(Map<String, Object> map, String name, Class<T> enumClass) {
        // Map counterpart of the request enum getter: the same missing-value rules, with null
        // returned when enumClass is null.
        String temp = getValidStringParameter(map, name);
        if (temp != null && enumClass != null) {
            return FormatUtils.enumStrToEnum(temp, enumClass);
        }
        return null;
    }

    public static String encodeUri(String uri) throws ParamException {
        if (uri == null) {
            // A null input becomes an empty string, not null.
            return "";
        }

        // 已经编码的直接返回原值
        if (hasUrlEncoded(uri)) {
            return uri;
        }

        try {
            // URLEncoder turns spaces into '+' and other unsafe characters into UTF-8 %XX escapes,
            // so "a b/c" gives "a+b%2Fc"; because the check above also accepts ':', a text such as
            // "a:b" is returned unchanged rather than as "a%3Ab".
            return URLEncoder.encode(uri, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch only maps the
            // checked exception into ParamException.
            throw new ParamException(ErrorCode.URI_PARAM_ENCODE_FAIL);
        }
    }

    public static String decodeUri(String uri) throws ParamException {
        try {
            // Always decodes: '+' becomes a space and %XX escapes are read as UTF-8, so decoding
            // "a+b" gives "a b"; a malformed escape such as "%G1" makes URLDecoder throw
            // IllegalArgumentException, which is not caught.
            return URLDecoder.decode(uri, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new ParamException(ErrorCode.URI_PARAM_DECODE_FAIL);
        }
    }

    public static String decodeUriIfDecoded(String uri) throws ParamException {
        try {
            // 如果未编码则返回原值
            if (!hasUrlEncoded(uri)) {
                return uri;
            }
            // Text made only of the characters in dontNeedEncoding also passes the check, so "abc"
            // runs through the decoder and comes back unchanged, while "a b" contains a space and
            // is returned untouched.
            return URLDecoder.decode(uri, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new ParamException(ErrorCode.URI_PARAM_DECODE_FAIL);
        }
    }

    // 不需要编码的字符
    private static BitSet dontNeedEncoding;

    static {
        // The 256-bit set covers only char codes 0 to 255, and BitSet.get returns false for any
        // higher index, so Chinese or other non-Latin characters always count as needing encoding.
        dontNeedEncoding = new BitSet(256);
        int i;
        for (i = 'a'; i <= 'z'; i++) {
            dontNeedEncoding.set(i);
        }
        for (i = 'A'; i <= 'Z'; i++) {
            dontNeedEncoding.set(i);
        }
        for (i = '0'; i <= '9'; i++) {
            dontNeedEncoding.set(i);
        }
        dontNeedEncoding.set('+');
        dontNeedEncoding.set('-');
        dontNeedEncoding.set('_');
        dontNeedEncoding.set('.');
        dontNeedEncoding.set('*');
        dontNeedEncoding.set(':');
    }

    /**
     * Returns true when each character is either in dontNeedEncoding or starts a '%' followed by
     * two hex digits, meaning the text needs no more encoding: "a%2Fb" gives true, while "a/b" and
     * "50%" give false.
     */
    private static boolean hasUrlEncoded(String uri) {
        boolean needEncode = false;
        for (int i = 0; i < uri.length(); i++) {
            char c = uri.charAt(i);
            if (dontNeedEncoding.get(c)) {
                continue;
            }
            if (c == '%' && i + 2 < uri.length()) {
                // Both digits are consumed with ++i so the loop resumes after the escape; if
                // either is not hex, control falls through and marks the text as needing encoding.
                char c1 = uri.charAt(++i);
                char c2 = uri.charAt(++i);
                if (isDigit16Char(c1) && isDigit16Char(c2)) {
                    continue;
                }
            }
            // 其他字符，肯定需要Encode
            needEncode = true;
            break;
        }
        return !needEncode;
    }

    private static boolean isDigit16Char(char c) {
        // Hex letters count in either case, so "%2f" passes as well as URLEncoder's "%2F".
        if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f')) {
            return true;
        }
        return false;
    }

    /**
     * The private constructor keeps this holder of static helpers from being instantiated.
     */
    private RequestUtil() {
    }
}

package com.fy.wetoband.http.utils;

import com.fy.wetoband.exception.ErrorCode;
import com.fy.wetoband.exception.ParamException;
import com.fy.wetoband.utils.DateUtil;
import com.fy.wetoband.utils.FormatUtils;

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
 * @description http请求处理工具类
 */
public final class RequestUtil {

	/**
	 * 获取boolean参数.
	 *
	 * @param request
	 *            基于HTTP 的servlet
	 * @param name
	 *            request请求中的参数key
	 * @return boolean型结果
	 */
	public static boolean getBooleanParameter(HttpServletRequest request, String name) {
		String temp = request.getParameter(name);
		if (temp != null && !temp.trim().isEmpty()) {
			// Only "true", in any letter case, gives true. "1", "yes" and other text give false,
			// as does an absent or blank parameter.
			return Boolean.valueOf(temp).booleanValue();
		}
		return false;
	}

	/**
	 * 获取boolean参数.
	 *
	 * @param request
	 *            基于HTTP 的servlet
	 * @param name
	 *            request请求中的参数key
	 * @return boolean型结果
	 */
	public static Boolean getBooleanParameter(HttpServletRequest request, String name,
			ErrorCode errorCode, String errorMsg) throws ParamException {
		String temp = request.getParameter(name);
		if (temp != null && !temp.trim().isEmpty()) {
			// Never returns null: a missing or blank value throws the given error instead.
			return Boolean.valueOf(temp);
		}
		throw new ParamException(errorMsg, errorCode);
	}

	/**
	 * 获取boolean参数.
	 *
	 * @param request
	 *            基于HTTP 的servlet
	 * @param name
	 *            request请求中的参数key
	 * @return boolean型结果
	 */
	public static Boolean getBooleanParameter(HttpServletRequest request, String name, boolean defaultValue) {
		String temp = request.getParameter(name);
		if (temp != null && !temp.trim().isEmpty()) {
			return Boolean.valueOf(temp);
		}
		return defaultValue;
	}
	
    /**
     * 获取Double类型参数
     * 
     * @param request
     *            基于HTTP 的servlet
     * @param name
     *            请求参数的键
     * @return 成功返回Double类型结果，出错可能抛出异常
     */
	public static Double getDoubleParameter(HttpServletRequest request, String name) {
		String temp = request.getParameter(name);
		if (temp != null && !temp.trim().isEmpty()) {
			return Double.valueOf(temp);
		}
		return null;
	}

    /**
     * 获取Double类型参数
     * 
     * @param request
     *            基于HTTP 的servlet
     * @param name
     *            请求参数的键
     * @param errorCode
     *            错误码
     * @param errorMsg
     *            错误信息
     * @return 成功返回double类型结果，出错可能抛出异常
     */
	public static Double getDoubleParameter(HttpServletRequest request, String name, ErrorCode errorCode, String errorMsg) throws ParamException {
		String temp = request.getParameter(name);
		if (temp != null && !temp.trim().isEmpty()) {
			return Double.valueOf(temp);
		}
		throw new ParamException(errorMsg, errorCode);
	}

    /**
     * 获取Double类型参数
     * 
     * @param request
     *            基于HTTP 的servlet
     * @param name
     *            请求参数的键
     * @param defaultNum
     *            默认值
     * @return 成功返回Double类型结果，出错可能抛出异常
     */
	public static Double getDoubleParameter(HttpServletRequest request, String name, double defaultNum) {
		String temp = request.getParameter(name);
		if (temp != null && !temp.trim().isEmpty()) {
			return Double.parseDouble(temp);
		}
		return defaultNum;
	}
    
   
    /**
     * 获取Float类型参数
     * 
     * @param request
     *            基于HTTP 的servlet
     * @param name
     *            请求参数的键
     * @return 成功返回float型结果，出错可能抛出异常
     */
	public static Float getFloatParameter(HttpServletRequest request, String name) {
		String temp = request.getParameter(name);
		if (temp != null && !temp.trim().isEmpty()) {
			return Float.parseFloat(temp);
		}
		return null;
	}
	
    /**
     * 获取Float类型参数
     * 
     * @param request
     *            基于HTTP 的servlet
     * @param name
     *            请求参数的键
     * @param errorCode
     *            错误码
     * @param errorMsg
     *            错误信息
     * @return 成功返回Float类型结果，出错可能抛出异常
     */
	public static Float getFloatParameter(HttpServletRequest request, String name, ErrorCode errorCode, String errorMsg) throws ParamException {
		String temp = request.getParameter(name);
		if (temp != null && !temp.trim().isEmpty()) {
			return Float.parseFloat(temp);
		}
		throw new ParamException(errorMsg, errorCode);
	}
    
    /**
     * 获取Float类型参数
     * 
     * @param request
     *            基于HTTP 的servlet
     * @param name
     *            请求参数的键
     * @param defaultNum
     *            默认值
     * @return 成功返回Float型结果，出错可能抛出异常
     */
	public static Float getFloatParameter(HttpServletRequest request, String name, float defaultNum) {
		String temp = request.getParameter(name);
		if (temp != null && !temp.trim().isEmpty()) {
			return Float.valueOf(temp);
		}
		return defaultNum;
	}

    /**
     * 获取Integer类型参数
     * 
     * @param request
     *            基于HTTP 的servlet
     * @param name
     *            请求参数的键
     * @return 成功返回int类型结果，出错可能抛出异常
     */
	public static Integer getIntegerParameter(HttpServletRequest request, String name) throws ParamException {
		String temp = request.getParameter(name);
		if (temp != null && !temp.trim().isEmpty()) {
			// The value is parsed untrimmed, even though blankness is judged after trimming. So "
			// 5" throws NumberFormatException here and in the Long variants. Double and Float
			// parsing ignore surrounding whitespace and accept it.
			return Integer.valueOf(temp);
		}
		return null;
	}

    /**
     * 获取Integer类型参数
     * 
     * @param request
     *            基于HTTP 的servlet
     * @param name
     *            请求参数的键
     * @param errorCode  
     * 			     错误码
     * @param errorMsg
     *            错误信息
     * @return 成功返回int类型结果，出错可能抛出异常
     */
	public static Integer getIntegerParameter(HttpServletRequest request, String name, ErrorCode errorCode, String errorMsg) throws ParamException {
		String temp = request.getParameter(name);
		if (temp != null && !temp.trim().isEmpty()) {
			// Only an absent or blank value maps to the given error. Text that is not an int, or
			// that is out of int range such as "2147483648", throws NumberFormatException.
			return Integer.valueOf(temp);
		}
		throw new ParamException(errorMsg, errorCode);
	}
	
    /**
     * 获取Integer类型参数
     * 
     * @param request
     *            基于HTTP 的servlet
     * @param name
     *            请求参数的键
     * @param defaultNum
     *            默认值
     * @return 成功返回Integer型结果，出错可能抛出异常
     */
	public static Integer getIntegerParameter(HttpServletRequest request, String name, int defaultNum) {
		String temp = request.getParameter(name);
		if (temp != null && !temp.trim().isEmpty()) {
			return Integer.valueOf(temp);
		}
		return defaultNum;
	}
    
    /**
     * 获取Long类型参数
     * 
     * @param request
     *            基于HTTP 的servlet
     * @param name
     *            请求参数的键
     * @return 成功返回Long类型结果，出错可能抛出异常
     */
	public static Long getLongParameter(HttpServletRequest request, String name) {
		String temp = request.getParameter(name);
		if (temp != null && !temp.trim().isEmpty()) {
			return Long.valueOf(temp);
		}
		return null;
	}
	
    /**
     * 获取long类型参数
     * 
     * @param request
     *            基于HTTP 的servlet
     * @param name
     *            请求参数的键
     * @param errorCode
     *            错误码
     * @param errorMsg
     *            错误信息
     * @return 成功返回Long类型结果，出错可能抛出异常
     */
	public static Long getLongParameter(HttpServletRequest request, String name, ErrorCode errorCode, String errorMsg) throws ParamException {
		String temp = request.getParameter(name);
		if (temp != null && !temp.trim().isEmpty()) {
			return Long.valueOf(temp);
		}
		throw new ParamException(errorMsg, errorCode);
	}
	
    /**
     * 获取Long类型参数
     * 
     * @param request
     *            基于HTTP 的servlet
     * @param name
     *            请求参数的键
     * @param defaultNum
     *            默认值
     * @return 成功返回long型结果，出错可能抛出异常
     */
	public static Long getLongParameter(HttpServletRequest request, String name, long defaultNum) {
		String temp = request.getParameter(name);
		if (temp != null && !temp.trim().isEmpty()) {
			return Long.valueOf(temp);
		}
		return defaultNum;
	}
	
    /**
     * 获取Long类型参数
     * 
     * @param request
     *            基于HTTP 的servlet
     * @param name
     *            参数的键
     * @return 成功返回Long类型结果，出错可能抛出异常
     */
	public static Long getLongParameterFromHeader(HttpServletRequest request, String name) {
		// This reads a request header rather than a query or form parameter. An absent or blank
		// header gives null, and malformed text throws NumberFormatException.
		String temp = request.getHeader(name);
		if (temp != null && !temp.trim().isEmpty()) {
			return Long.valueOf(temp);
		}
		return null;
	}
	
	/**
	 * 获取Enum类型参数
	 * @param request
	 * @param name
	 * @param enumClass
	 * @return
	 */
	public static <T extends Enum<?>> T getEnumParameter(HttpServletRequest request, String name, Class<T> enumClass){
		// A blank value, "undefined", "null" or a null enumClass all give null, without calling
		// FormatUtils.enumStrToEnum.
		String temp = getValidStringParameter(request, name);
		if (temp != null && enumClass!=null) {
			return FormatUtils.enumStrToEnum(temp, enumClass);
		}
		return null;
	}
	
	/**
	 * 获取Enum类型参数
	 * @param request
	 * @param name
	 * @param enumClass
	 * @return
	 */
	public static <T extends Enum<?>>  T getEnumParameter(HttpServletRequest request, String name, Class<T> enumClass, ErrorCode errorCode, String errorMsg) throws ParamException{
		String temp = getValidStringParameter(request, name);
		// Throws the given error both when the value is absent and when enumClass is null.
		if (temp != null && enumClass!=null) {
			return FormatUtils.enumStrToEnum(temp, enumClass);
		}
		throw new ParamException(errorMsg, errorCode);
	}
	
	/**
	 * 获取Enum类型参数
	 * @param request
	 * @param name
	 * @param enumClass
	 * @param defaultEnumValue
	 * @return
	 */
	public static <T extends Enum<?>> T getEnumParameter(HttpServletRequest request, String name, Class<T> enumClass, T defaultEnumValue){
		String temp = getValidStringParameter(request, name);
		if (temp != null && enumClass!=null) {
			return FormatUtils.enumStrToEnum(temp, enumClass);
		}
		return defaultEnumValue;
	}

	/**
	 * 获取BigDecimal类型参数
	 */
	public static BigDecimal getBigDemicalParameter(HttpServletRequest request, String name) {
		String temp = request.getParameter(name);
		if (temp != null && !temp.trim().isEmpty()) {
			// The text is parsed exactly, keeping its digits and scale: "1.10" yields 1.10.
			// Malformed text throws NumberFormatException, not ParamException.
			return new BigDecimal(temp.trim());
		}
		return null;
	}
	
    /**
     * 获取BigDecimal类型参数
     * 
     * @param request
     *            基于HTTP 的servlet
     * @param name
     *            请求参数的键
     * @param errorCode
     *            错误码
     * @param errorMsg
     *            错误信息
     * @return 成功返回BigDecimal类型结果，出错可能抛出异常
     */
	public static BigDecimal getBigDemicalParameter(HttpServletRequest request, String name, ErrorCode errorCode, String errorMsg) throws ParamException {
		String temp = request.getParameter(name);
		if (temp != null && !temp.trim().isEmpty()) {
			// errorCode and errorMsg apply only to a missing or blank value. Malformed text still
			// throws NumberFormatException.
			return new BigDecimal(temp.trim());
		}
		throw new ParamException(errorMsg, errorCode);
	}
	
	/**
	 * 获取BigDecimal类型参数
	 * @param request
	 * @param name
	 * @param defaultNum
	 * @return
	 */
    public static BigDecimal getBigDemicalParameter(HttpServletRequest request, String name, BigDecimal defaultNum){
    	String temp = request.getParameter(name);
    	if (temp != null && !temp.trim().isEmpty()) {
    		return new BigDecimal(temp.trim());
    	}
    	return defaultNum;
    }

    /**
     * 获取String类型参数
     * 
     * @param request
     *            基于HTTP 的servlet
     * @param name
     *            请求参数的键
     * @return 成功返回String类型结果，出错可能抛出异常
     */
	public static String getStringParameter(HttpServletRequest request, String name) {
		String temp = request.getParameter(name);
		if (temp != null && !temp.trim().isEmpty()) {
			return temp;
		}
		return null;
	}
	
    /**
     * 获取String类型参数
     * 
     * @param request
     *            基于HTTP 的servlet
     * @param name
     *            请求参数的键
     * @param errorCode
     *           错误码
     * @param errorMsg  错误信息
     * @return 成功返回String类型结果，出错可能抛出异常
     */
	public static String getStringParameter(HttpServletRequest request, String name, ErrorCode errorCode, String errorMsg) throws ParamException{
		String temp = request.getParameter(name);
		if (temp != null && !temp.trim().isEmpty()) {
			return temp;
		}
		throw new ParamException(errorMsg, errorCode);
	}

	/**
	 * 获取String类型参数
	 * @param request
	 * @param name
	 * @param defaultString
	 * @return
	 */
    public static String getStringParameter(HttpServletRequest request, String name, String defaultString) {
    	String temp = request.getParameter(name);
    	if (temp != null && !temp.trim().isEmpty()) {
    		return temp;
    	}
    	return defaultString;
    }

	/**
	 * 获取Date类型参数
	 * @param request
	 * @param name
	 * @return
	 */
	public static Date getDateParameter(HttpServletRequest request, String name) throws ParamException {
		String temp = request.getParameter(name);
		if(temp!=null && !temp.trim().isEmpty()) {
			try {
				// The pattern requires date and time. A date alone, such as a value with no time
				// part, fails to parse and is rethrown as ParamException.
				return DateUtil.parse(temp, "yyyy-MM-dd HH:mm:ss");
			} catch (ParseException e) {
				throw new ParamException("格式化日期参数出错", e);
			}
		}
		return null;
	}
	
	/**
	 * 获取Date类型参数
	 * @param request
	 * @param name
	 * @return
	 */
	public static Date getDateParameter(HttpServletRequest request, String name, ErrorCode errorCode, String errorMsg) throws ParamException {
		String date = request.getParameter(name);
		if(date!=null && !date.trim().isEmpty()) {
			try {
				// errorCode and errorMsg are used only when the value is absent or blank. An
				// unparsable date throws ParamException with the fixed message and the
				// ParseException as cause.
				return DateUtil.parse(date, "yyyy-MM-dd HH:mm:ss");
			} catch (ParseException e) {
				throw new ParamException("格式化日期参数出错", e);
			}
		}
		throw new ParamException(errorMsg, errorCode);
	}

	/**
	 * 获取String类型参数, 过滤undefined, null等参数
	 * @param request
	 * @param name
	 * @return
	 */
	public static String getValidStringParameter(HttpServletRequest request, String name) {
		String temp = request.getParameter(name);
		if (temp != null && !temp.trim().isEmpty()) {
			// The trimmed text is returned, unlike getStringParameter, which returns the raw
			// value. The literals "undefined" and "null", in exactly that case, are treated as
			// absent.
			temp = temp.trim();
			if(temp.isEmpty()||"undefined".equals(temp)||"null".equals(temp)) {
				return null;
			}
			return temp;
		}
		return null;
	}

	/**
	 * 获取String类型参数, 过滤undefined, null等参数
	 * @param request
	 * @param name
	 * @param defaultString
	 * @return
	 */
    public static String getValidStringParameter(HttpServletRequest request, String name, String defaultString) {
    	String temp = request.getParameter(name);
    	if (temp != null && !temp.trim().isEmpty()) {
    		// Blank text and the literals "undefined" and "null" fall back to defaultString.
    		temp = temp.trim();
    		if(temp.isEmpty() || "undefined".equals(temp) || "null".equals(temp)) {
    			return defaultString;
    		}
    		return temp;
    	}
    	return defaultString;
    }
	/**
	 * 获取json array类型参数, 是的数组中不会出现空值字符串
	 * @param request
	 * @param name
	 * @return
	 */
	public static List<String> getJsonArrayParameter(HttpServletRequest request, String name){
		// This reads through getStringParameter, so untrimmed text and the literals "undefined"
		// and "null" reach FormatUtils unchanged. The Map overloads go through
		// getValidStringParameter and treat those literals as absent.
		String temp = getStringParameter(request, name);
		if(temp!=null && !temp.trim().isEmpty()) {
			return FormatUtils.arrayStr2List(temp, false);
		}
		// Collections.emptyList() is immutable, so callers must not add to the list returned for
		// an absent parameter.
		return Collections.emptyList();
	}

	/**
	 * 获取json array类型参数, 过滤空值, 字符串不重复
	 * @param request
	 * @param name
	 * @return
	 */
	public static List<String> getJsonArrayParameterWithoutRepeat(HttpServletRequest request, String name){
		String temp = getStringParameter(request, name);
		if(temp!=null && !temp.trim().isEmpty()) {
			// The only difference from getJsonArrayParameter is the true flag passed to
			// arrayStr2List.
			return FormatUtils.arrayStr2List(temp, true);
		}
		return Collections.emptyList();
	}
	
	/**
	 * 获取json array类型参数, 是的数组中不会出现空值字符串
	 * @param request
	 * @param name
	 * @return
	 */
	public static List<Long> getLongJsonArrayParameter(HttpServletRequest request, String name){
		String temp = getStringParameter(request, name);
		if(temp!=null && !temp.trim().isEmpty()) {
			return FormatUtils.arrayStr2LongList(temp, false);
		}
		return Collections.emptyList();
	}

	/**
	 * 获取json array类型参数, 过滤空值, 字符串不重复
	 * @param request
	 * @param name
	 * @return
	 */
	public static List<Long> getLongJsonArrayParameterWithoutRepeat(HttpServletRequest request, String name){
		String temp = getStringParameter(request, name);
		if(temp!=null && !temp.trim().isEmpty()) {
			return FormatUtils.arrayStr2LongList(temp, true);
		}
		return Collections.emptyList();
	}
	
    /**
     * 获取Boolean类型参数
     * 
     * @param map
     *            参数集合
     * @param name
     *            参数的键
     * @return 成功返回Boolean类型结果，出错可能抛出异常
     */
	public static Boolean getBooleanParameter(Map<String, Object> map, String name) {
		Object temp = map.get(name);
		if (temp != null) {
			// Any non-null value is read through toString, so Boolean.TRUE and "TRUE" give true.
			// An absent key gives false rather than null.
			return Boolean.valueOf(temp.toString());
		}
		return false;
	}
	
    /**
     * 获取Boolean类型参数
     * 
     * @param map
     *            参数集合
     * @param name
     *            参数的键
     * @param defaultValue
     *            默认值
     * @return 成功返回Boolean类型结果，出错可能抛出异常
     */
	public static Boolean getBooleanParameter(Map<String, Object> map, String name, boolean defaultValue) {
		Object temp = map.get(name);
		if (temp != null) {
			return Boolean.valueOf(temp.toString());
		}
		return defaultValue;
	}

	/**
	 * 获取Double类型参数
	 */
	public static Double getDoubleParameter(Map<String, Object> map, String name) {
		Object temp = map.get(name);
		if (temp != null) {
			return Double.valueOf(temp.toString());
		}
		return null;
	}

	/**
	 * 获取Double类型参数
	 */
	public static Double getDoubleParameter(Map<String, Object> map, String name, double defaultNum) {
		Object temp = map.get(name);
		if (temp != null) {
			return Double.valueOf(temp.toString());
		}
		return defaultNum;
	}

	/**
	 * 获取Float类型参数
	 */
	public static Float getFloatParameter(Map<String, Object> map, String name) {
		Object temp = map.get(name);
		if (temp != null) {
			return Float.valueOf(temp.toString());
		}
		return null;
	}

	/**
	 * 获取Float类型参数
	 */
	public static Float getFloatParameter(Map<String, Object> map, String name, float defaultNum) {
		Object temp = map.get(name);
		if (temp != null) {
			return Float.valueOf(temp.toString());
		}
		return defaultNum;
	}

	/**
	 * 获取Integer类型参数
	 * @param map
	 * @param name
	 * @return
	 */
	public static Integer getIntegerParameter(Map<String, Object> map, String name) {
		Object temp = map.get(name);
		if (temp != null) {
			// Unlike the request variants, there is no blank check. An empty string value throws
			// NumberFormatException, and so does a Double 1.0, because its toString is "1.0".
			return Integer.valueOf(temp.toString());
		}
		return null;
	}

	/**
	 * 获取Integer类型参数
	 */
	public static Integer getIntegerParameter(Map<String, Object> map, String name, int defaultNum) {
		Object temp = map.get(name);
		if (temp != null) {
			return Integer.parseInt(temp.toString());
		}
		return defaultNum;
	}
	
	/**
	 * 获取Long类型参数
	 */
	public static Long getLongParameter(Map<String, Object> map, String name) {
		Object temp = map.get(name);
		if (temp != null) {
			return Long.valueOf(temp.toString());
		}
		return null;
	}
	
    /**
     * 获取long类型参数
     * 
     * @param map
     *            参数集合
     * @param name
     *            参数的键
     * @param defaultNum
     *            默认值
     * @return 成功返回Long类型结果，出错可能抛出异常
     */
	public static Long getLongParameter(Map<String, Object> map, String name, long defaultNum) {
		Object temp = map.get(name);
		if (temp != null) {
			return Long.valueOf(temp.toString());
		}
		return defaultNum;
	}

	/**
	 * 获取BigDecimal类型参数
	 */
	public static BigDecimal getBigDemicalParameter(Map<String, Object> map, String name) {
		Object temp = map.get(name);
		if (temp != null) {
			return new BigDecimal(temp.toString().trim());
		}
		return null;
	}

    /**
     * 获取BigDecimal类型参数
     */
    public static BigDecimal getBigDemicalParameter(Map<String, Object> map, String name, BigDecimal defaultNum) {
    	Object temp = map.get(name);
    	if (temp != null) {
    		return new BigDecimal(temp.toString().trim());
    	}
    	return defaultNum;
    }
	/**
	 * 获取String类型参数
	 */
	public static String getStringParameter(Map<String, Object> map, String name) {
		Object temp = map.get(name);
		if (temp != null) {
			return temp.toString();
		}
		return null;
	}


	/**
	 * 获取String类型参数
	 * @param map
	 * @param name
	 * @param defaultString
	 */
	public static String getStringParameter(Map<String, Object> map, String name, String defaultString) {
		Object temp = map.get(name);
		if (temp != null) {
			return temp.toString();
		}
		return defaultString;
	}

	/**
	 * 获取Date类型参数
	 * @param map
	 * @param name
	 * @return
	 */
	public static Date getDateParameter(Map<String, Object> map, String name) {
		Object temp = map.get(name);
		if(temp!=null) {
			// A new SimpleDateFormat is built per call, since SimpleDateFormat keeps mutable state
			// and cannot be shared between threads.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				// An unparsable value is only printed and ends as null, the same result as an
				// absent key. The request variant throws instead.
				return sdf.parse(temp.toString());
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获取String类型参数
	 * @param map
	 * @param name
	 * @return
	 */
	public static String getValidStringParameter(Map<String, Object> map, String name) {
		Object temp = map.get(name);
		if (temp != null) {
			// Only the trimmed text is checked and returned. Blank, "undefined" and "null" give
			// null.
			String str = temp.toString().trim();
			if(!str.isEmpty()&&!"undefined".equals(str)&&!"null".equals(str)) {
				return str;
			}
		}
		return null;
	}

	/**
	 * 获取String类型参数
	 * @param map
	 * @param name
	 * @param defaultString
	 * @return
	 */
    public static String getValidStringParameter(Map<String, Object> map, String name, String defaultString) {
    	Object temp = map.get(name);
    	if (temp != null) {
    		String str = temp.toString().trim();
    		if(!str.isEmpty()&&!"undefined".equals(str)&&!"null".equals(str)) {
    			return str;
    		}
    		return defaultString;
    	}
    	return defaultString;
    }

	/**
	 * 获取json array类型参数, 是的数组中不会出现空值字符串
	 * @param map
	 * @param name
	 * @return
	 */
	public static List<String> getJsonArrayParameter(Map<String, Object> map, String name){
		// The text has already been trimmed and filtered, so the second blank check cannot reject
		// anything the first did not.
		String temp = getValidStringParameter(map, name);
		if(temp!=null && !temp.trim().isEmpty()) {
			return FormatUtils.arrayStr2List(temp, false);
		}
		return Collections.emptyList();
	}

	/**
	 * 获取json array类型参数, 过滤空值, 字符串不重复
	 * @param map
	 * @param name
	 * @return
	 */
	public static List<String> getJsonArrayParameterWithoutRepeat(Map<String, Object> map, String name){
		String temp = getValidStringParameter(map, name);
		if(temp!=null && !temp.trim().isEmpty()) {
			return FormatUtils.arrayStr2List(temp, true);
		}
		return Collections.emptyList();
	}

	/**
	 * 获取json array类型参数, 是的数组中不会出现空值字符串
	 * @param map
	 * @param name
	 * @return
	 */
	public static List<Long> getLongJsonArrayParameter(Map<String, Object> map, String name){
		String temp = getValidStringParameter(map, name);
		if(temp!=null && !temp.trim().isEmpty()) {
			return FormatUtils.arrayStr2LongList(temp, false);
		}
		return Collections.emptyList();
	}

	/**
	 * 获取json array类型参数, 过滤空值, 字符串不重复
	 * @param map
	 * @param name
	 * @return
	 */
	public static List<Long> getLongJsonArrayParameterWithoutRepeat(Map<String, Object> map, String name){
		String temp = getValidStringParameter(map, name);
		if(temp!=null && !temp.trim().isEmpty()) {
			return FormatUtils.arrayStr2LongList(temp, true);
		}
		return Collections.emptyList();
	}
	
	/**
	 * 获取Enum类型参数
	 * @param map
	 * @param name
	 * @param enumClass
	 * @return
	 */
	public static <T extends Enum<?>>  T getEnumParameter(Map<String, Object> map, String name, Class<T> enumClass){
		String temp = getValidStringParameter(map, name);
		if (temp != null && enumClass!=null) {
			return FormatUtils.enumStrToEnum(temp, enumClass);
		}
		return null;
	}

    /**
     * 转移uri的编码
     *
     * @param uri
     * @return
     * @throws ParamException
     */
    public static String encodeUri(String uri) throws ParamException {
        // A null uri yields "" rather than an exception.
        if (uri == null) return "";
        // A string that hasUrlEncoded accepts is returned unchanged so it is not encoded twice.
        // "a%2Fb" and "a%2fb" stay as they are.
        if(hasUrlEncoded(uri)) {
        	return uri;
        }
        try {
            // This is form encoding: a space becomes '+' and ':' becomes "%3A".
            return URLEncoder.encode(uri, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new ParamException(ErrorCode.URI_PARAM_ENCODE_FAIL);
        }
    }

    /**
     * 转移uri的编码
     *
     * @param uri
     * @return
     */
    public static String decodeUri(String uri) throws ParamException {
        try {
            return URLDecoder.decode(uri, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new ParamException(ErrorCode.URI_PARAM_DECODE_FAIL);
        }
    }

    /**
     * 仅当uri看起来已编码时才解码, 否则原样返回
     *
     * @param uri
     * @return
     */
    public static String decodeUriIfDecoded(String uri) throws ParamException {
        try {
            // The uri must not be null, because hasUrlEncoded reads its length. Only strings that
            // hasUrlEncoded accepts are decoded, and decoding turns '+' into a space. So "a+b"
            // comes back as "a b", while "a b" is returned unchanged.
            if (!hasUrlEncoded(uri)) {
                return uri;
            }
            return URLDecoder.decode(uri, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new ParamException(ErrorCode.URI_PARAM_DECODE_FAIL);
        }
    }

    /**
     * 相应字符串不编码
     */
    private static BitSet dontNeedEncoding = new BitSet(256);

    static {

        // Characters in this set may appear in a string judged already encoded. Any other
        // character makes hasUrlEncoded return false, including every char above 255, which
        // BitSet.get reports as unset.
        for (int i = 'a'; i <= 'z'; i++) {
            dontNeedEncoding.set(i);
        }
        for (int i = 'A'; i <= 'Z'; i++) {
            dontNeedEncoding.set(i);
        }
        for (int i = '0'; i <= '9'; i++) {
            dontNeedEncoding.set(i);
        }
        // '+' is accepted because URLEncoder writes a space as '+', so "a+b" is treated as already
        // encoded.
        dontNeedEncoding.set('+');
        dontNeedEncoding.set('-');
        dontNeedEncoding.set('_');
        dontNeedEncoding.set('.');
        dontNeedEncoding.set('*');
        dontNeedEncoding.set(':');
    }

    /**
     * 判断字符是否需要编码后
     *
     * @param str 字符
     * @return 是否需要编码后
     */
    private static boolean hasUrlEncoded(String str) {
        // Returns true when every character is either in dontNeedEncoding or part of a %XX escape
        // with two hex digits. So "a%2Fb" and "a%2fb" count as already encoded, while "a/b" does
        // not.
        boolean needEncode = false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (dontNeedEncoding.get(c)) {
                continue;
            }
            // This needs two more characters after the '%'. A '%' among the last two characters,
            // as in "ab%4", fails the check and makes the string count as not encoded.
            if (c == '%' && (i + 2) < str.length()) {
                // 判断是否符合urlEncode规范
                char c1 = str.charAt(++i);
                char c2 = str.charAt(++i);
                if (isDigit16Char(c1) && isDigit16Char(c2)) {
                    continue;
                }
            }
            //其他字符，肯定需要urlEncode
            needEncode = true;
            break;
        }
        return needEncode == false;
    }

    /**
     * 判断字符是否为合法的16进制数
     *
     * @param c
     * @return 是否为合法的16进制数
     */
    private static boolean isDigit16Char(char c) {
        // Hex letters count in either case, so an escape such as "%2f" is recognised too.
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f');
    }

	/**
	 * Private so that the class, which has only static members, cannot be instantiated.
	 */
	private RequestUtil() {}
}

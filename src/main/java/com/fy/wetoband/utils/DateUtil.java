/*
 * Parses a date string with a caller-given SimpleDateFormat pattern, building a new formatter per
 * call and passing ParseException up.
 */
package com.fy.wetoband.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {
	/**
	 * 按指定格式解析日期字符串; SimpleDateFormat非线程安全, 每次新建
	 */
	public static Date parse(String text, String pattern) throws ParseException {
		return new SimpleDateFormat(pattern).parse(text);
	}
}

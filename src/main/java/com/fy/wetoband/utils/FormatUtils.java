/*
 * Turns JSON array text into String or Long lists and enum names into constants. arrayStr2LongList
 * builds on arrayStr2List, so both share its null and blank filtering.
 */
package com.fy.wetoband.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

/**
 * 格式转换工具类
 */
public class FormatUtils {
	/**
	 * json数组字符串转字符串列表, 过滤null和空值字符串
	 * 
	 * @param arrayStr json数组字符串, 如["a","b"]或[1,2]
	 * @param withoutRepeat 为true时去掉重复项, 保留首次出现的顺序
	 */
	public static List<String> arrayStr2List(String arrayStr, boolean withoutRepeat) {
		Collection<String> items = withoutRepeat ? new LinkedHashSet<String>() : new ArrayList<String>();
		JSONArray array = JSON.parseArray(arrayStr);
		if (array != null) {
			for (Object item : array) {
				// Blankness is judged on the trimmed text, but the untrimmed text is kept, so " a
				// " stays " a "; ["a","",null,"b","a"] with withoutRepeat gives [a, b].
				if (item != null && !item.toString().trim().isEmpty()) {
					items.add(item.toString());
				}
			}
		}
		return new ArrayList<String>(items);
	}

	/**
	 * json数组字符串转Long列表, 过滤null和空值; 非数字项抛出NumberFormatException
	 */
	public static List<Long> arrayStr2LongList(String arrayStr, boolean withoutRepeat) {
		Collection<Long> items = withoutRepeat ? new LinkedHashSet<Long>() : new ArrayList<Long>();
		// Duplicates are kept here and removed after Long conversion, so "03" and 3 collapse to
		// one 3L.
		for (String item : arrayStr2List(arrayStr, false)) {
			items.add(Long.valueOf(item));
		}
		return new ArrayList<Long>(items);
	}

	/**
	 * 按枚举名称取枚举值; 名称不存在时抛出IllegalArgumentException
	 */
	public static <T extends Enum<?>> T enumStrToEnum(String str, Class<T> enumClass) {
		for (T constant : enumClass.getEnumConstants()) {
			// The match is exact and case-sensitive, so a null or padded name matches nothing and
			// reaches the throw.
			if (constant.name().equals(str)) {
				return constant;
			}
		}
		throw new IllegalArgumentException("No enum constant " + enumClass.getName() + "." + str);
	}
}

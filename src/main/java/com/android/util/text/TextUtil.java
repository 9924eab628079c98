/*
 * Null-tolerant string helpers for TextView content, blank checks and empty lists.
 */
package com.android.util.text;

import android.widget.TextView;

import java.util.List;

public final class TextUtil {

	/**
	 * 过滤空格，获取TextView中String内容
	 */
	public static String getText(TextView view){
		if (view != null){
			CharSequence sequence = view.getText();
			if (sequence != null){
				// Removes every space, not just the ends: " a b " gives "ab"; tabs inside remain.
				return sequence.toString().trim().replaceAll(" ", "");
			}
		}
		return null;
	}
	
    /**
     * 校验字符串是否为空，如果是空，则返回True
     *
     * null
     * ""
     * " "
     * "null"
     *
     * @param text 字符串
     * @return true 空字符串，false 非空字符串
     */
    public static boolean isBlank(String text) {
        // Compares the untrimmed text, so "NULL" is blank but " null " is not.
        return text == null || text.trim().length() == 0 || "null".equalsIgnoreCase(text) ;
    }
    
    public static <T> boolean isEmpty(List<T> list){
        return list == null || list.size() == 0;
    }
}

package com.dt.yqf.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 *
 * 字符串工具类
 * 
 * @hide
 */
public final class StringUtil {
	private StringUtil() {
	}
	public static final String EMPTY_STRING = "";
	
	/**
	 * Besides ASCII whitespace, this includes the full-width space and the no-break spaces U+00A0,
	 * U+2007 and U+202F.
	 */
	public static final String WHITE_SPACES = " \r\n\t" + "\u3000" 
		+ "\u00A0" + "\u2007" + "\u202F";
    
    public static String makeSafe(String value) {
    	return value == null ? "" : value;
    }
    /**
     * 生成报文
     * @param sb 输入报文
     * @param key 域名
     * @param value 数据
     */
    public static void makeStr(StringBuffer sb, String key, String value){
    	// Each call appends "key=value&", so the result always ends with "&". A null value is
    	// appended as "null".
    	sb.append(key).append("=").append(value).append("&");
    }
    
    /**
     * 去除前面的空格，换行，制表符，全角空格，
     * 非断空格(U+00A0)，小数数字空间(U+2007)，
     * 和窄不间断空格（U+202F)
     *
     * @param lValue	要处理的字符串
     * @return 返回去除前面的空格后的字符串
     */
    public static String lstrip(String lValue) {
    	return megastrip(lValue, true, false, WHITE_SPACES);
    }
    
    /**
     * 去除后面的空格，换行，制表符，全角空格，
     * 非断空格(U+00A0)，小数数字空间(U+2007)，
     * 和窄不间断空格（U+202F)
     *
     * @param rValue	要处理的字符串
     * @return 返回去除后面的空格后的字符串
     */    
    public static String rstrip(String rValue) {
    	return megastrip(rValue, false, true, WHITE_SPACES);
    }

    /**
     * 去除前面和后面的空格，换行，制表符，全角空格，
     * 非断空格(U+00A0)，小数数字空间(U+2007)，
     * 和窄不间断空格（U+202F)
     *
     * @param v	要处理的字符串
     * @return 返回去除前面和后面的空格后的字符串
     */ 
    public static String strip(String v) {
    	return megastrip(v, true, true, WHITE_SPACES);
    }
    
    /**
     * 根据给出的参数去除特定字符
     *
     * @param value 要处理的字符串
     * @param left 如果为真，就从左边清除
     * @param right 如果为真就从右边开始清除
     * @param toStrip 清除字符
     * @return 返回处理后的字符串
     */    
    public static String megastrip(String value, boolean left,
    		boolean right, String toStrip) {
    	if (value == null) {
    		return null;
    	}
    	int start = 0;
    	// start and end are inclusive. If every character is stripped, start passes end and the
    	// result is "". For example, "  a " gives "a".
    	int end = value.length() - 1;

    	while (left && start <= end && toStrip.indexOf(value.charAt(start)) >= 0) {
    		start++;
    	}

    	while (right && end >= start && toStrip.indexOf(value.charAt(end)) >= 0) {
    		end--;
    	}
    	return value.substring(start, end + 1);
    }	
    
    //从InputStream读取数据，直到读完或已读字节数达到limit（-1表示不限制）
    public static String stream2String(InputStream is, int limit) 
    		throws IOException {
    	byte[] buf = new byte[4096];
    	int n = 0, total = 0;
    	ByteArrayOutputStream out = new ByteArrayOutputStream();
    	do {
    		// On the first pass n is 0, so nothing is written before the first read.
    		out.write(buf, 0, n);
    		total += n;
    		n = is.read(buf, 0, -1 == limit ? buf.length : Math.min(buf.length, limit - total));
    	} while ((-1 == limit || total < limit) && n != -1);
    	return out.toString();
    }    
}

package com.belnerel.dingdong.client.util;

import a.a.a.a.a_2;
import a.a.a.a.b_2;
import a.a.a.a.c;
import a.a.a.a.d;
import a.a.a.i;

/** 
* @ClassName: PinYinKit 
* @Description: 汉子转字母工具类
*
*/
public class PinYinKit{

	/**
	 * Each character takes its first pinyin reading; characters without one are copied unchanged,
	 * so "a中" keeps "a".
	 */
	public static String getPingYin(String inputString) throws a.a.a.a.a.a_2 {  
		//默认拼音输出格式
		b_2 format = getDefaultOutputFormat();
		
		// String concatenation in the loop is quadratic in input length.
		String output = "";  
		char[] input = inputString.toCharArray();  
		
		//转拼音
		for (int index = 0; index< input.length; index++) {  
			//表示包含汉字
			String[] temp = i.toHanyuPinyinStringArray(input[index], format);  
			if (temp != null){  
				output += temp[0];  
			}else{  
				output += input[index];  
			}  
		}  
		return output;  
	}
	/** 
	 * 输出格式
	 * @return  默认输出格式
	 */
	private static b_2 getDefaultOutputFormat() { 
		b_2 format = new b_2();
		format.setCaseType(a_2.a);
		format.setToneType(c.b);
		format.setVCharType(d.a);
		return format;
	}
}

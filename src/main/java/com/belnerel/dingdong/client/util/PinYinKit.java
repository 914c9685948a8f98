/*
 * Turns a string into pinyin. Each character that pinyin4j can read is replaced by its first
 * reading, in uppercase and without tone marks. Any other character is copied unchanged.
 */
package com.belnerel.dingdong.client.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** 
* @ClassName: PinYinKit 
* @Description: 汉子转字母工具类
*
*/
public class PinYinKit{

	public static String getPingYin(String inputString) throws BadHanyuPinyinOutputFormatCombination {  
		//默认拼音输出格式
		HanyuPinyinOutputFormat format = getDefaultOutputFormat();
		
		String output = "";  
		// A null input throws NullPointerException; an empty input returns "".
		char[] input = inputString.toCharArray();  
		
		//转拼音
		for (int index = 0; index< input.length; index++) {  
			//表示包含汉字
			String[] temp = PinyinHelper.toHanyuPinyinStringArray(input[index], format);  
			if (temp != null && temp.length > 0){  
				// For a character with several readings only the first is kept; for example "李a"
				// gives "LIa".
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
	private static HanyuPinyinOutputFormat getDefaultOutputFormat() { 
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// With this setting ü is written as "U:", so 女 becomes "NU:".
		format.setVCharType(HanyuPinyinVCharType.WITH_U_AND_COLON);
		return format;
	}
}

/*
 * Builds codes from a seconds-count prefix followed by eight random characters from a-z and 0-9.
 * It also reads the last six characters of a code back as a base-36 number.
 */
package com.dralador.tracker.util;

import java.util.Date;

public class CodeGenerator { 
	
	private static final int CODE_LENGTH = 6;
	private static final int CHAR_A = (int)'a';
	private static final int CHAR_Z = (int)'z';
	private static final int CHAR_ZERO = (int)'0';
	private static final int CHAR_NINE = (int)'9';
	
	/**
	 * 生成编码：时间差取值作为前缀，后8位为随机生成。
	 * @return
	 */
	public static String generateCode(){
		Date now = new Date();
		// Deprecated constructor, whose year counts from 1900: 80 is 1980.
		Date comp = new Date(80, 0, 1, 0, 0, 0); // Date 的年份参数以 1900 为基准
		
		// Milliseconds since the fixed reference moment, clamped to 0 if the clock reads earlier
		// than that.
		long delta = now.getTime() - comp.getTime();
		if (delta < 0)
			delta = 0;
		
		// The 1.01 factor scales the seconds.
		long seconds = Math.round(delta * 1.01 / 1000);

		// The prefix has no fixed width, so the code length is its digit count plus 8; for example
		// a delta of 2000 ms gives round(2.02) = 2 and the prefix "2".
		String prefix = String.valueOf(seconds);
		String code = prefix;
 
		String letters[] = new String[] { "a", "b", "c", "d", "e", "f", "g", "h", "i","j", "k", "l", "m", "n", "o", "p", "q", "r","s", "t", "u", "v", "w", "x","y", "z", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
  
		int index;
		for(int i = 0; i < 8; i++){
			// Math.random() stays below 1, so index falls in 0..35; the next check only clamps.
			index = (int)Math.floor(Math.random() * letters.length);  
			if ( index >= letters.length)
				index = letters.length - 1;

			code += letters[index];
		}
		
		return code;
	}
	
	public static int parseCode(String code){
		int value = 0, position,  c;
		int len = code.length();
		char ch;
  
		// 取末尾6位按36进制解析
		for(int i = 0; i < CODE_LENGTH; i++){ 
			// The code needs at least six characters, or charAt throws. Characters outside 0-9 and
			// a-z are skipped without shifting the value; for example "az" gives 10*36+35 = 395.
			ch = code.charAt(len - CODE_LENGTH + i);
			c = (int)ch;
			if ( (c >= CHAR_ZERO) && (c <= CHAR_NINE)){
				position = c - CHAR_ZERO; //将该位置为position
 
				value =  value * 36 + position;
			} 
			else if ( (c >= CHAR_A) && (c <= CHAR_Z) ){
				position = c - CHAR_A + 10;
				value =  value * 36 + position;
			} 
		}
		
		return value;
	}
	
	public static void printCode(String args[]){	 
		System.out.println(generateCode());
	}
}

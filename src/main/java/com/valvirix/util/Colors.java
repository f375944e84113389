/*
 * Shared color constants, each an int that packs red, green and blue into its low 24 bits with no
 * alpha byte. For example, 0x1F4189 is red 0x1F, green 0x41 and blue 0x89.
 */
package com.valvirix.util;

public class Colors {
	public static final int arghavani = 0x99004D;

	public static final int violetColor= 0x6A2447;
	public static final int zard= 0xFFBF0F;
	public static final int ajori= 0x994500;
	public static final int blueColor= 0x7B8DB7;
	public static final int darkBlueColor= 0x1F4189;
	public static final int lightBlueColor= 0x9CAAC9;
	public static final int grayColor= 0x7A7A7A;
	public static final int darkGrayColor= 0x3D3D3D;
	public static final int whiteColor= 0xFFFFFF;
	public static final int blackColor= 0x000000;
	
	public static final int golbehiColor= 0xFF7070;
	public static final int yellowColor= 0xFFFF33;
	public static final int olivaceousColor= 0x808000;
	public static final int banafshColor= 0x8000FF;
	
	public static final int firoozeiColor= 0x00C291;
	public static final int abiColor= 0x00A4DB;
	public static final int albalooiColor= 0xA32952;
	public static final int banafsheTireColor= 0x330066;
	public static final int banafsheRoshanColor= 0xBF80FF;
}

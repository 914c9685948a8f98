/*
 * Holds two parallel arrays for expression images. expressionImgs lists the 59 drawables face_000
 * to face_058, and expressionImageNames lists the matching bracketed text tokens in the same
 * order, so index i of one pairs with index i of the other. Both arrays are public, static and not
 * final, so any code holding the class can replace them or change entries.
 */
package com.belnerel.dingdong.client.util;

import com.sellero.rjwhmaster.R;

public class LocalConstant {

	/**
	 * Order is the contract. A new face must be added at the same index in both arrays, or tokens
	 * will map to the wrong image.
	 */
	public static int[] expressionImgs = { 
		R.drawable.face_000,
		R.drawable.face_001, R.drawable.face_002,
		R.drawable.face_003, R.drawable.face_004,
		R.drawable.face_005, R.drawable.face_006,
		R.drawable.face_007, R.drawable.face_008,
		R.drawable.face_009, R.drawable.face_010,
		R.drawable.face_011, R.drawable.face_012,
		R.drawable.face_013, R.drawable.face_014,
		R.drawable.face_015, R.drawable.face_016,
		R.drawable.face_017, R.drawable.face_018,
		R.drawable.face_019, R.drawable.face_020,
		R.drawable.face_021, R.drawable.face_022,
		R.drawable.face_023, R.drawable.face_024,
		R.drawable.face_025, R.drawable.face_026,
		R.drawable.face_027, R.drawable.face_028,
		R.drawable.face_029, R.drawable.face_030,
		R.drawable.face_031, R.drawable.face_032,
		R.drawable.face_033, R.drawable.face_034,
		R.drawable.face_035, R.drawable.face_036,
		R.drawable.face_037, R.drawable.face_038,
		R.drawable.face_039, R.drawable.face_040,
		R.drawable.face_041, R.drawable.face_042,
		R.drawable.face_043, R.drawable.face_044,
		R.drawable.face_045, R.drawable.face_046,
		R.drawable.face_047, R.drawable.face_048,
		R.drawable.face_049, R.drawable.face_050,
		R.drawable.face_051, R.drawable.face_052,
		R.drawable.face_053, R.drawable.face_054,
		R.drawable.face_055, R.drawable.face_056,
		R.drawable.face_057, R.drawable.face_058 };

	/**
	 * Each token is its drawable's name wrapped in square brackets: index 12 is [face_012], which
	 * pairs with R.drawable.face_012.
	 */
	public static String[] expressionImageNames = { "[face_000]", 
		"[face_001]",
			"[face_002]", "[face_003]", "[face_004]", "[face_005]",
			"[face_006]", "[face_007]", "[face_008]", "[face_009]",
			"[face_010]", "[face_011]", "[face_012]", "[face_013]",
			"[face_014]", "[face_015]", "[face_016]", "[face_017]",
			"[face_018]", "[face_019]", "[face_020]", "[face_021]",
			"[face_022]", "[face_023]", "[face_024]", "[face_025]",
			"[face_026]", "[face_027]", "[face_028]", "[face_029]",
			"[face_030]", "[face_031]", "[face_032]", "[face_033]",
			"[face_034]", "[face_035]", "[face_036]", "[face_037]",
			"[face_038]", "[face_039]", "[face_040]", "[face_041]",
			"[face_042]", "[face_043]", "[face_044]", "[face_045]",
			"[face_046]", "[face_047]", "[face_048]", "[face_049]",
			"[face_050]", "[face_051]", "[face_052]", "[face_053]",
			"[face_054]", "[face_055]", "[face_056]", "[face_057]",
			"[face_058]" };

}

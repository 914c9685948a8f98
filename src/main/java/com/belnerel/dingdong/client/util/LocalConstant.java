package com.belnerel.dingdong.client.util;

import com.face.res.FaceDrawableIds;

public class LocalConstant {

	/**
	 * The index in this array matches the index in expressionImageNames, so both arrays must keep
	 * the same length and order.
	 */
	public static int[] expressionImgs = { 
		FaceDrawableIds.face_000,
		FaceDrawableIds.face_001, FaceDrawableIds.face_002,
		FaceDrawableIds.face_003, FaceDrawableIds.face_004,
		FaceDrawableIds.face_005, FaceDrawableIds.face_006,
		FaceDrawableIds.face_007, FaceDrawableIds.face_008,
		FaceDrawableIds.face_009, FaceDrawableIds.face_010,
		FaceDrawableIds.face_011, FaceDrawableIds.face_012,
		FaceDrawableIds.face_013, FaceDrawableIds.face_014,
		FaceDrawableIds.face_015, FaceDrawableIds.face_016,
		FaceDrawableIds.face_017, FaceDrawableIds.face_018,
		FaceDrawableIds.face_019, FaceDrawableIds.face_020,
		FaceDrawableIds.face_021, FaceDrawableIds.face_022,
		FaceDrawableIds.face_023, FaceDrawableIds.face_024,
		FaceDrawableIds.face_025, FaceDrawableIds.face_026,
		FaceDrawableIds.face_027, FaceDrawableIds.face_028,
		FaceDrawableIds.face_029, FaceDrawableIds.face_030,
		FaceDrawableIds.face_031, FaceDrawableIds.face_032,
		FaceDrawableIds.face_033, FaceDrawableIds.face_034,
		FaceDrawableIds.face_035, FaceDrawableIds.face_036,
		FaceDrawableIds.face_037, FaceDrawableIds.face_038,
		FaceDrawableIds.face_039, FaceDrawableIds.face_040,
		FaceDrawableIds.face_041, FaceDrawableIds.face_042,
		FaceDrawableIds.face_043, FaceDrawableIds.face_044,
		FaceDrawableIds.face_045, FaceDrawableIds.face_046,
		FaceDrawableIds.face_047, FaceDrawableIds.face_048,
		FaceDrawableIds.face_049, FaceDrawableIds.face_050,
		FaceDrawableIds.face_051, FaceDrawableIds.face_052,
		FaceDrawableIds.face_053, FaceDrawableIds.face_054,
		FaceDrawableIds.face_055, FaceDrawableIds.face_056,
		FaceDrawableIds.face_057, FaceDrawableIds.face_058 };

	/**
	 * The bracketed text token for the face icon at the same index in expressionImgs, 59 entries
	 * from 000 to 058.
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

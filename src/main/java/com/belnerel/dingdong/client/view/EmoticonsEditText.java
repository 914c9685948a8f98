/*
 * EditText that shows emoticon tokens in its text as inline drawables. Each non-empty setText runs
 * the text through replace. replace finds tokens with a regex, maps each one to a drawable
 * resource of the same name, and attaches a MyImageSpan that centers the icon vertically in its
 * line.
 */
package com.belnerel.dingdong.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoticonsEditText extends EditText {
	public EmoticonsEditText(Context context) {
		super(context);
	}

	public EmoticonsEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmoticonsEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private Pattern buildPattern() {
		// Matches tokens such as "[face_012]": exactly three digits, in any letter case.
		return Pattern.compile("\\[face_\\d{3}]", Pattern.CASE_INSENSITIVE);// 表情规则
	}

	private CharSequence replace(String text) {
		try {
			SpannableString spannableString = new SpannableString(text);
			// Icons are drawn 5px larger than the text size.
			int textSize = (int) getTextSize() + 5;
			Matcher matcher = buildPattern().matcher(text);
			int start = 0;
			while (matcher.find()) {
				String key = matcher.group();
				// Strips the brackets, so "[face_012]" becomes the drawable name "face_012".
				String name = key.substring(1, key.length() - 1);
				int resId = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
				// An unknown name makes getIdentifier return 0 and this call throw. The whole text
				// then comes back plain, with no icons.
				Drawable drawable = getResources().getDrawable(resId);
				drawable.setBounds(4, 4, textSize, textSize);
				MyImageSpan imageSpan = new MyImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
				// For "[face_001][face_002]", the first token is found at 0 and end is 10, so the
				// search for the next token starts at 9 and finds it at 10.
				start = text.indexOf(key, start);
				int end = start + key.length();
				if (start >= 0) {
					spannableString.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				start = end - 1;
			}
			return spannableString;
		} catch (Exception e) {
			return text;
		}
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Empty or null text skips the emoticon scan.
		if (!TextUtils.isEmpty(text)) {
			text = replace(text.toString());
			super.setText(text, type);
		} else {
			super.setText(text, type);
		}
	}

	public class MyImageSpan extends ImageSpan {

		public MyImageSpan(Drawable drawable, int verticalAlignment) {
			super(drawable);
		}

		@Override
		public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
			Drawable drawable = getDrawable();
			canvas.save();
			// Centers the icon in the line. For top 0, bottom 60 and a bounds bottom of 47, the
			// canvas moves down 6px.
			canvas.translate(x, (bottom - top - drawable.getBounds().bottom) / 2 + top);
			drawable.draw(canvas);
			canvas.restore();
		}
	}
}

/*
 * TextView that shows emoticon tokens as inline drawables, using the same regex and centered span
 * as EmoticonsEditText. It differs in three ways. replace is public and accepts any CharSequence.
 * A SpannableString passed in gets the new spans added to it, so its existing spans stay. On
 * failure it logs and falls back to the plain string.
 */
package com.belnerel.dingdong.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.base.core.util.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoticonsTextView extends TextView {
	public EmoticonsTextView(Context context) {
		super(context);
	}

	public EmoticonsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmoticonsTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private Pattern buildPattern() {
		// Matches tokens such as "[face_012]": exactly three digits, in any letter case.
		return Pattern.compile("\\[face_\\d{3}]", Pattern.CASE_INSENSITIVE);// 表情规则
	}

	public CharSequence replace(CharSequence text) {
		int start = 0;
		// Matching and indexOf run on this string copy, so offsets line up with the
		// SpannableString.
		String source = text.toString();
		try {
			SpannableString spannableString;
			// A SpannableString passed in is changed in place rather than copied.
			if (text instanceof SpannableString) {
				spannableString = (SpannableString) text;
			} else {
				spannableString = new SpannableString(source);
			}
			Matcher matcher = buildPattern().matcher(source);
			// Icons are drawn 10px larger than the text size, against 5px in EmoticonsEditText.
			int textSize = (int) getTextSize() + 10;

			while (matcher.find()) {
				String key = matcher.group();
				String name = key.substring(1, key.length() - 1);
				// An unknown drawable name gives id 0, so getDrawable throws and the catch below
				// returns the plain text.
				int resId = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
				Drawable drawable = getResources().getDrawable(resId);
				drawable.setBounds(4, 4, textSize, textSize);
				MyImageSpan imageSpan = new MyImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
				start = source.indexOf(key, start);
				int end = start + key.length();
				if (start >= 0) {
					spannableString.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				// Moves the search start back by one before the next token. With
				// "[face_001][face_002]", the next search starts at 9.
				start = end - 1;
			}
			return spannableString;
		} catch (Exception e) {
			LogUtils.d("EmoticonsTextView", e.getMessage());
			// Returns the plain string, so any spans the caller passed in are dropped from the
			// result.
			return source;
		}
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (!TextUtils.isEmpty(text)) {
			text = replace(text);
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
			// Moves the icon so it sits midway between the line's top and bottom, whatever the
			// alignment argument was.
			canvas.translate(x, (bottom - top - drawable.getBounds().bottom) / 2 + top);
			drawable.draw(canvas);
			canvas.restore();
		}
	}
}

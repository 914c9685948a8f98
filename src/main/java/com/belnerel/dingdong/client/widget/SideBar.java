/*
 * A vertical strip of the LETTERS A to Z and # that maps a touch's Y position to a letter. On each
 * change of letter it calls the listener and shows the letter in an optional floating TextView;
 * lifting the finger hides it. chosenIndex links touch handling to drawing, so the chosen letter
 * is drawn in the highlight color.
 */
package com.belnerel.dingdong.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 联系人列表右侧的字母索引条：按下或滑动到某个字母时通知监听者，并在浮动的 TextView 中显示该字母。
 */
public class SideBar extends View {
	/**
	 * The array order sets both the drawing order and the index that a touch position maps to.
	 */
	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String letter);
	}

	private OnTouchingLetterChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * -1 means no letter is touched, so no letter is highlighted.
	 */
	private int chosenIndex = -1;
	private TextView textDialog;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 触摸时显示当前字母的浮动框 */
	public void setTextView(TextView textDialog) {
		this.textDialog = textDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Each letter gets an equal slice of the height, and the text is 80% of the slice or of
		// the width, whichever is smaller.
		float letterHeight = height / (float) LETTERS.length;
		paint.setTextSize(Math.min(letterHeight * 0.8f, width * 0.8f));
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosenIndex ? Color.rgb(0x2E, 0x9E, 0x5B) : Color.rgb(0x66, 0x66, 0x66));
			// The baseline sits 20% above the bottom of each slice.
			canvas.drawText(LETTERS[i], width / 2f, letterHeight * (i + 1) - letterHeight * 0.2f, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// With a height of 540, each of the 27 slices is 20 pixels, so y=45 gives 2.25, which
		// becomes 2, and the letter is C. A small negative y truncates to 0, so A is chosen.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		// Lifting or canceling always clears the choice, whatever the position.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosenIndex = -1;
			if (textDialog != null) {
				textDialog.setVisibility(View.INVISIBLE);
			}
		} else if (index != chosenIndex && index >= 0 && index < LETTERS.length) {
			chosenIndex = index;
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[index]);
			}
			if (textDialog != null) {
				textDialog.setText(LETTERS[index]);
				textDialog.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		// Every event is consumed, so the strip keeps receiving the whole gesture.
		return true;
	}
}

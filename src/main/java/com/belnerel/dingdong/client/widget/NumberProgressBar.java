/*
 * Draws a horizontal progress line in three parts: a reached segment from the left padding up to
 * the progress point, the percentage text right after it, and an unreached segment after the text
 * to the right edge. Only setProgress changes state, and it triggers a redraw.
 */
package com.belnerel.dingdong.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar filled to its progress (0 to 100) with the percentage written after the filled part.
 */
public class NumberProgressBar extends View {

	private static final int MAX = 100;
	private int progress;
	private final Paint reached = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint unreached = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NumberProgressBar(Context context) {
		this(context, null);
	}

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float dp = getResources().getDisplayMetrics().density;
		reached.setColor(Color.rgb(66, 145, 241));
		unreached.setColor(Color.rgb(204, 204, 204));
		text.setColor(Color.rgb(66, 145, 241));
		text.setTextSize(12 * dp);
		setMinimumHeight((int) (20 * dp));
	}

	public void setProgress(int progress) {
		// Clamped to 0..100: 150 is stored as 100, and -5 as 0.
		this.progress = Math.max(0, Math.min(MAX, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String label = progress + "%";
		float textWidth = text.measureText(label);
		// Room left for the bar after padding, the label width and 8 pixels of gaps around the
		// label.
		float barWidth = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 8;
		float mid = getHeight() / 2f;
		float bar = Math.max(2, getHeight() / 6f);
		// At 50% with left padding 10 and barWidth 200, the reached part ends at 110.
		float end = getPaddingLeft() + barWidth * progress / MAX;
		canvas.drawRect(getPaddingLeft(), mid - bar / 2, end, mid + bar / 2, reached);
		// Offsets the baseline by half of ascent plus descent, which centers the text vertically
		// on mid.
		canvas.drawText(label, end + 4, mid - (text.descent() + text.ascent()) / 2, text);
		// Starts after the label plus its gaps and ends where a full bar would end, so the two
		// segments and the label always span barWidth plus textWidth plus 8.
		canvas.drawRect(end + textWidth + 8, mid - bar / 2, getPaddingLeft() + barWidth + textWidth + 8,
				mid + bar / 2, unreached);
	}
}

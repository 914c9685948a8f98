/*
 * LinearLayout wrapping a single TextView inflated from include_nametag, which shows a colored tag
 * label. setTag sets the label text, then calls setBackGround. setBackGround parses the tag's
 * "r,g,b" color strings, applies the text color, and either fills or outlines a mutated copy of
 * the given background drawable. Padding and text size calls are forwarded to the inner TextView,
 * in dp and sp.
 */
package com.belnerel.dingdong.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.TagConfig;

public class NameTagView extends LinearLayout {
	private TextView view;

	public NameTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NameTagView(Context context) {
		super(context);
		init();
	}

	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	private void init() {
		// The layout's root must be a TextView, or this cast throws.
		view = (TextView) inflate(getContext(), R.layout.include_nametag, null);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(dp2px(3), dp2px(2), 0, 0);
		addView(view, lp);
	}

	/**
	 * Colors are applied only when both strings are non-empty. Otherwise the plain drawableId
	 * background stays. Each string needs three comma-separated integers: "255,128,0" becomes
	 * Color.rgb(255,128,0). Fewer parts or non-numbers throw.
	 */
	public void setBackGround(TagConfig tag, int drawableId, boolean isStroke) {
		view.setBackgroundResource(drawableId);
		String bgcolor = tag.getBgcolor();
		String color = tag.getColor();
		if (!StringUtils.isEmpty(bgcolor) && !StringUtils.isEmpty(color)) {
			int bgr = Integer.valueOf(bgcolor.split(",")[0]);
			int bgg = Integer.valueOf(bgcolor.split(",")[1]);
			int bgb = Integer.valueOf(bgcolor.split(",")[2]);
			int cr = Integer.valueOf(color.split(",")[0]);
			int cg = Integer.valueOf(color.split(",")[1]);
			int cb = Integer.valueOf(color.split(",")[2]);
			view.setTextColor(Color.rgb(cr, cg, cb));
			// The resource must be a GradientDrawable or this cast throws. It is mutated, so other
			// users of the same resource keep their own color.
			GradientDrawable gradientDrawable = (GradientDrawable) (getContext().getResources().getDrawable(drawableId).mutate());
			if (isStroke) {
				// With isStroke, the tag color draws a 2px outline and the drawable's own fill is
				// kept. Otherwise the tag color fills the shape.
				gradientDrawable.setStroke(2, Color.rgb(bgr, bgg, bgb));
			} else {
				gradientDrawable.setColor(Color.rgb(bgr, bgg, bgb));
			}
			view.setBackground(gradientDrawable);
		}
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		// Applies the padding to the inner TextView rather than this layout, converting the values
		// from dp to px.
		view.setPadding(dp2px(left), dp2px(top), dp2px(right), dp2px(bottom));
	}

	public void setTag(TagConfig tag, int drawableId, boolean isStroke) {
		// An empty tag text leaves the previous label in place, but the background is still
		// applied.
		if (!StringUtils.isEmpty(tag.getTag())) {
			view.setText(tag.getTag());
		}
		setBackGround(tag, drawableId, isStroke);
	}

	public void setTextSize(int sp) {
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
	}
}

package com.lannenia;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A filled circle with a short text centred on it, such as a row number.
 */
public class TextDrawable extends ShapeDrawable {

	private final String text;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private TextDrawable(String text, int color) {
		super(new OvalShape());
		getPaint().setColor(color);
		// No size of its own: it fills whatever bounds the view gives it.
		setIntrinsicWidth(-1);
		setIntrinsicHeight(-1);
		this.text = text;
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Rect bounds = getBounds();
		// Text height is half the shorter side: bounds of 80 by 60 give a size of 30.
		textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
		// Ascent is negative and descent positive; subtracting their half-sum puts the middle of
		// the text on centerY rather than its baseline.
		canvas.drawText(text, bounds.centerX(),
				bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
	}

	public static class Builder {
		public TextDrawable buildRound(String text, int color) {
			return new TextDrawable(text, color);
		}
	}
}

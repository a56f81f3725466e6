/*
 * Stand-in for the Android support library's FloatingActionButton, which no registry here
 * serves: an image button that hide() takes out of the layout and show() brings back.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

	public FloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Hides at once; the library's hide() usually animates out first.
	 */
	public void hide() {
		setVisibility(GONE);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public static class Behavior extends CoordinatorLayout.Behavior<FloatingActionButton> {
	}
}

package com.lannenia;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * CoordinatorLayout behavior that hides the floating button while content scrolls down and shows
 * it on scroll up.
 */
public class FAB_Hide_on_Scroll extends FloatingActionButton.Behavior {

	/**
	 * The required super constructor is not called with the XML attributes; this constructor
	 * exists so the behavior can be named in a layout.
	 */
	public FAB_Hide_on_Scroll(Context ctx, AttributeSet attrs) {
	}

	// Only vertical nested scrolls are accepted; otherwise onNestedScroll
	// would never be called.
	@Override
	public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
									   FloatingActionButton child, View directTargetChild,
									   View target, int nestedScrollAxes) {
		return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
	}

	// Hides the button when the content is scrolled down (positive dy)
	// while it is visible, and shows it again when the content is scrolled
	// up (negative dy) while it is gone.
	@Override
	public void onNestedScroll(CoordinatorLayout coordinatorLayout,
							   FloatingActionButton child, View target, int dxConsumed, int dyConsumed,
							   int dxUnconsumed, int dyUnconsumed) {
		super.onNestedScroll(coordinatorLayout, child, target, dxConsumed,
				dyConsumed, dxUnconsumed, dyUnconsumed);

		if (child.getVisibility() == View.VISIBLE && dyConsumed > 0) {
			child.hide();
		} else if (child.getVisibility() == View.GONE && dyConsumed < 0) {
			child.show();
		}
	}
}

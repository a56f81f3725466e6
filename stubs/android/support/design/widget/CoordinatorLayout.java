/*
 * Stand-in for the Android support library's CoordinatorLayout, which no registry here serves.
 * It places its children as a FrameLayout does, creates the Behavior that a child names in
 * app:layout_behavior (a full class name, built through its (Context, AttributeSet) constructor),
 * and hands the nested scrolls of any view inside it to the behaviours that accept them.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

	public CoordinatorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean onStartNestedScroll(View directTargetChild, View target, int axes) {
		boolean accepted = false;
		// Unlike the library, which skips children that are GONE here, this stub offers the scroll
		// to every child's behaviour.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = (LayoutParams) child.getLayoutParams();
			params.acceptsNestedScroll = params.behavior != null
					&& params.behavior.onStartNestedScroll(this, child, directTargetChild, target, axes);
			accepted |= params.acceptsNestedScroll;
		}
		return accepted;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
			int dyUnconsumed) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = (LayoutParams) child.getLayoutParams();
			if (params.acceptsNestedScroll)
				params.behavior.onNestedScroll(this, child, target, dxConsumed, dyConsumed,
						dxUnconsumed, dyUnconsumed);
		}
	}

	public static class LayoutParams extends FrameLayout.LayoutParams {
		Behavior behavior;
		boolean acceptsNestedScroll;

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
			String name = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto",
					"layout_behavior");
			if (name != null) {
				try {
					behavior = (Behavior) Class.forName(name)
							.getConstructor(Context.class, AttributeSet.class)
							.newInstance(context, attrs);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException("Could not create behavior " + name, e);
				}
			}
		}
	}

	public abstract static class Behavior<V extends View> {

		public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child,
				View directTargetChild, View target, int nestedScrollAxes) {
			return false;
		}

		public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target,
				int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
		}
	}
}

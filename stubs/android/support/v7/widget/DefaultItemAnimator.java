/*
 * Stand-in for the Android support library's DefaultItemAnimator, which no registry here serves:
 * the RecyclerView stand-in changes its rows without animation.
 */
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}

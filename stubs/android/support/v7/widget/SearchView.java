/*
 * Stand-in for the Android support library's SearchView, which no registry here serves: the app
 * only declares a field of this type.
 */
package android.support.v7.widget;

import android.content.Context;

public class SearchView extends android.widget.SearchView {

	public SearchView(Context context) {
		super(context);
	}
}

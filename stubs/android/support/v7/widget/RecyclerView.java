/*
 * Stand-in for the Android support library's RecyclerView, which no registry here serves. It
 * shows one row per adapter item in a vertical column, creates each row's holder once and binds
 * every row again when the adapter's data changes, scrolls vertically, and hands its scrolls to
 * its parents through the framework's nested scrolling. It keeps every row: it recycles none.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

	public static final int NO_POSITION = -1;

	private final LinearLayout rows;
	private final List<ViewHolder> holders = new ArrayList<ViewHolder>();
	private Adapter adapter;

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setNestedScrollingEnabled(true);
	}

	/** The rows always stand in one vertical column, as LinearLayoutManager places them. */
	public void setLayoutManager(LayoutManager layoutManager) {
	}

	/** Rows change without animation. */
	public void setItemAnimator(ItemAnimator itemAnimator) {
	}

	/** Shows the adapter's items; null empties the list. */
	public void setAdapter(Adapter adapter) {
		if (this.adapter != null)
			this.adapter.recyclerView = null;
		this.adapter = adapter;
		rows.removeAllViews();
		holders.clear();
		if (adapter != null) {
			adapter.recyclerView = this;
			bindRows();
		}
	}

	@SuppressWarnings("unchecked")
	private void bindRows() {
		int count = adapter.getItemCount();
		while (holders.size() > count) {
			holders.remove(holders.size() - 1);
			rows.removeViewAt(rows.getChildCount() - 1);
		}
		for (int position = 0; position < count; position++) {
			if (position == holders.size()) {
				// View type is always 0 here; the library passes getItemViewType(position).
				ViewHolder holder = adapter.onCreateViewHolder(rows, 0);
				holders.add(holder);
				rows.addView(holder.itemView);
			}
			ViewHolder holder = holders.get(position);
			holder.position = position;
			adapter.onBindViewHolder(holder, position);
		}
	}

	public abstract static class Adapter<VH extends ViewHolder> {
		private RecyclerView recyclerView;

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		/**
		 * Rebinds at once; the library rebinds on the next layout pass.
		 */
		public final void notifyDataSetChanged() {
			if (recyclerView != null)
				recyclerView.bindRows();
		}
	}

	public abstract static class ViewHolder {
		public final View itemView;
		private int position = NO_POSITION;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}

		public final int getAdapterPosition() {
			return position;
		}
	}

	public abstract static class LayoutManager {
	}

	public abstract static class ItemAnimator {
	}
}

/*
 * Stand-in for the Android support library's AlertDialog, which no registry here serves: a
 * framework AlertDialog, built by a Builder that takes a theme and chains title, message and
 * buttons.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {

	protected AlertDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	public static class Builder {
		private final AlertDialog dialog;

		public Builder(Context context, int themeResId) {
			// Builds the dialog at once; the library's Builder waits for create() or show().
			dialog = new AlertDialog(context, themeResId);
		}

		public Builder setTitle(CharSequence title) {
			dialog.setTitle(title);
			return this;
		}

		public Builder setMessage(CharSequence message) {
			dialog.setMessage(message);
			return this;
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			dialog.setButton(BUTTON_POSITIVE, text, listener);
			return this;
		}

		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			dialog.setButton(BUTTON_NEGATIVE, text, listener);
			return this;
		}

		public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
			dialog.setButton(BUTTON_NEUTRAL, text, listener);
			return this;
		}

		public AlertDialog show() {
			dialog.show();
			return dialog;
		}
	}
}

// Stand-in for the ad network's SDK, which no registry here serves: each ad is a placeholder of one solid colour
// per kind. A banner is a view for the app to lay out; a full-screen ad shows once over the screen and closes on a tap or the back key.
package adnetwork;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class PlaceholderAd {
	public enum Kind {
		BANNER(0xFF1565C0), INTERSTITIAL(0xFFF9A825), FULL_VIDEO(0xFF6A1B9A), REWARD_VIDEO(0xFFC62828);

		public final int colour;

		Kind(int colour) {
			this.colour = colour;
		}
	}

	private final Context context;
	private final View view;
	private boolean shown;

	private PlaceholderAd(Context context, Kind kind) {
		this.context = context;
		view = new View(context);
		view.setBackgroundColor(kind.colour);
		view.setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
	}

	public static PlaceholderAd load(Context context, Kind kind) {
		return new PlaceholderAd(context, kind);
	}

	public View getView() {
		return view;
	}

	/** Shows a full-screen ad once; onClose runs when it is closed. */
	public void show(final Runnable onClose) {
		if (shown) {
			return;
		}
		shown = true;
		final Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(view);
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				onClose.run();
			}
		});
		dialog.show();
	}
}

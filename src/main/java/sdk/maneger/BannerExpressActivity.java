/*
 * Loads one banner ad into a static field and adds its view across the bottom of the game screen;
 * init must run before onShowBanner, or banner is null.
 */
package sdk.maneger;

import adnetwork.PlaceholderAd;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class BannerExpressActivity {
	private static PlaceholderAd banner;

	public static void init() {
		banner = PlaceholderAd.load(AdsManager.context, PlaceholderAd.Kind.BANNER);
	}

	// banner at the bottom of the game screen, laid out once
	public static void onShowBanner() {
		View view = banner.getView();
		// A view that is already attached is left where it is, so AdsTest still counts two content
		// children after two shows.
		if (view.getParent() == null) {
			((Activity) AdsManager.context).addContentView(view, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}
	}
}

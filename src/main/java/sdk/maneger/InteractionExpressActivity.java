package sdk.maneger;

import adnetwork.PlaceholderAd;

public class InteractionExpressActivity {
	private static PlaceholderAd ad;

	public static void init() {
		ad = PlaceholderAd.load(AdsManager.context, PlaceholderAd.Kind.INTERSTITIAL);
	}

	// interstitial over the game screen; the next one loads when it closes
	public static void showInterstitial() {
		ad.show(InteractionExpressActivity::init);
	}
}

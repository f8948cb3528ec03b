package sdk.maneger;

import adnetwork.PlaceholderAd;

public class Video_AD {
	private static PlaceholderAd ad;

	public static void init() {
		ad = PlaceholderAd.load(AdsManager.context, PlaceholderAd.Kind.FULL_VIDEO);
	}

	// full-screen video over the game screen, once loaded (2 s after AdsManager.adsInit); the next one loads when it closes
	public static void showVideo() {
		if (ad != null) {
			ad.show(Video_AD::init);
		}
	}
}

package sdk.maneger;

import adnetwork.PlaceholderAd;

public class RewardVideo_AD {
	private static PlaceholderAd ad;

	public static void init() {
		ad = PlaceholderAd.load(AdsManager.context, PlaceholderAd.Kind.REWARD_VIDEO);
	}

	// reward video over the game screen; the next one loads when it closes
	public static void showVideo() {
		ad.show(RewardVideo_AD::init);
	}
}

/*
 * Robolectric tests that each ad entry point of UnityPlayerActivity shows the right ad. A
 * full-screen ad is detected as a newly shown dialog, identified by its view's Kind colour and
 * closed by a tap. A banner is detected as the view added to the content frame. The tests also
 * cover the five-star store link, the Unity callbacks the calls send, and the interval limit on
 * full videos.
 */
package sdk.maneger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.AW.FillBlock.GameScreenTest.idle;
import static com.AW.FillBlock.GameScreenTest.unityLog;
import static org.robolectric.Shadows.shadowOf;
import static sdk.maneger.AdsManager.ADS_TYPE.*;

import adnetwork.PlaceholderAd.Kind;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.AW.FillBlock.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private UnityPlayerActivity screen;

	@Before
	public void startGame() {
		screen = Robolectric.setupActivity(UnityPlayerActivity.class);
		idle(2); // the full-screen video loads 2 s after adsInit
	}

	private static int colour(View view) {
		// The cast holds for PlaceholderAd views, whose background is set with setBackgroundColor.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	/** Runs the game's call; answers the colour of the full-screen ad that it showed, closed then by a tap, or 0. */
	private static int shownBy(Runnable call) {
		// Comparing dialog counts before and after tells whether the call showed a full-screen ad;
		// idle(0) first runs anything the call posted.
		int before = ShadowDialog.getShownDialogs().size();
		call.run();
		idle(0);
		if (ShadowDialog.getShownDialogs().size() == before) {
			return 0;
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		View ad = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		// The tap dismisses the dialog, and its dismiss listener loads a fresh ad of that kind, so
		// a later call can show it again.
		ad.performClick();
		assertFalse(dialog.isShowing());
		return colour(ad);
	}

	/** The game screen's content: the Unity player, then the banner once laid out. */
	private ViewGroup content() {
		return screen.findViewById(android.R.id.content);
	}

	@Test
	public void showAdsServesEachType() {
		assertEquals(0, shownBy(() -> screen.showAds(ADS_OPEN_BANNER.ordinal(), 0)));
		assertEquals(0, shownBy(() -> screen.showAds(ADS_OPEN_BANNER.ordinal(), 0)));
		// Two opens still leave two children, the Unity player and one banner.
		assertEquals(2, content().getChildCount());
		assertEquals(Kind.BANNER.colour, colour(content().getChildAt(1)));
		assertEquals(0, shownBy(() -> screen.showAds(ADS_CLOSE_BANNER.ordinal(), 0)));
		// Closing the banner logs 1 under the tag oppenCLOSE_BANNER.
		assertEquals("1", ShadowLog.getLogsForTag("oppenCLOSE_BANNER").get(0).msg);
		assertEquals(Kind.INTERSTITIAL.colour, shownBy(() -> screen.showAds(ADS_PLAQUE.ordinal(), 0)));
		assertEquals(Kind.REWARD_VIDEO.colour, shownBy(() -> screen.showAds(ADS_VIDEO.ordinal(), 0)));
		assertEquals(Kind.FULL_VIDEO.colour, shownBy(() -> screen.showAds(ADS_FULL_VIDEO.ordinal(), 0)));
		assertEquals(0, shownBy(() -> screen.showAds(ADS_NATIVE.ordinal(), 0)));
		assertEquals(0, shownBy(() -> screen.showAds(ADS_CLOSE_NATIVE.ordinal(), 0)));
		// Neither native call starts an activity.
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(0, shownBy(() -> screen.showAds(ADS_FIVESTAR.ordinal(), 0)));
		assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith("market://details?id="));
		// checkActivities(true) makes starting an unresolvable intent throw
		// ActivityNotFoundException, so this passes only if showAds copes with it.
		shadowOf(screen.getApplication()).checkActivities(true); // a device without a store
		assertEquals(0, shownBy(() -> screen.showAds(ADS_FIVESTAR.ordinal(), 0)));
		// After the close call the banner view is still among the content children.
		assertEquals(2, content().getChildCount());
	}

	@Test
	public void gameCallsShowTheirAds() {
		assertEquals(0, shownBy(() -> screen.showBanner(0)));
		assertEquals(Kind.BANNER.colour, colour(content().getChildAt(1)));
		assertEquals(Kind.INTERSTITIAL.colour, shownBy(() -> screen.showChap(0)));
		assertEquals(Kind.INTERSTITIAL.colour, shownBy(screen::show_Inter_Ad));
		assertEquals(Kind.REWARD_VIDEO.colour, shownBy(() -> screen.showReward(0)));
		assertEquals(Kind.REWARD_VIDEO.colour, shownBy(() -> screen.show_Inter_Video_Ad(0)));
		assertEquals(Kind.REWARD_VIDEO.colour, shownBy(screen::get_Show_Ad_Level));
		assertEquals(Kind.REWARD_VIDEO.colour, shownBy(() -> screen.Pay("gems")));
		assertEquals(Kind.FULL_VIDEO.colour, shownBy(() -> screen.fullVideofall(0)));
		assertEquals(Kind.FULL_VIDEO.colour, shownBy(() -> screen.fullVideowin(0)));
		assertEquals(Kind.FULL_VIDEO.colour, shownBy(screen::show_Full_Video_ad));
		// The log must end with these three messages, so the full-video calls after Pay send
		// nothing further to the game.
		assertTrue(String.join("\n", unityLog()).endsWith("Main Camera.GetVideoCallback(true)\nMain Camera.GetShowAdsLevel(1)\n[LFrameWork].onSdkPayDone(gems)"));
	}

	@Test
	public void fullVideoAdShowsAtMostOncePerInterval() {
		// With lastSec 0 and a 30 s interval, the first full video shows and the second, still
		// inside the interval, does not.
		UnityPlayerActivity.lastSec = 0;
		UnityPlayerActivity.intervalSec = 30;
		assertEquals(Kind.FULL_VIDEO.colour, shownBy(() -> screen.ShowAds("fullVideoAd")));
		assertEquals(0, shownBy(() -> screen.ShowAds("fullVideoAd")));
		// With the interval at 0, interstitialAd shows no dialog here and fullVideoAd shows again.
		UnityPlayerActivity.intervalSec = 0;
		assertEquals(0, shownBy(() -> screen.ShowAds("interstitialAd")));
		assertEquals(Kind.FULL_VIDEO.colour, shownBy(() -> screen.ShowAds("fullVideoAd")));
	}
}

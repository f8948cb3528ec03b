/*
 * Robolectric tests of the game screen. The loading screen hands over to UnityPlayerActivity, and
 * the tests check that its lifecycle, configuration, focus and input calls reach the UnityPlayer.
 * They also check the messages it sends to the game, which the player logs under the tag Unity.
 * Further cases cover quitting before any ad, splash timing, toasts, debug logging and analytics
 * start-up. AdsTest reuses idle and unityLog.
 */
package com.AW.FillBlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.td.wzjy.qmfj.sqjetscs.zs2345.R;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	public static void idle(int seconds) {
		// Advances the main looper's clock and runs each task that falls due, so delayed posts
		// fire without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** What the Unity stand-in was told since the test began. */
	public static List<String> unityLog() {
		List<String> told = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			told.add(item.msg);
		}
		return told;
	}

	@Test
	public void launchOpensTheGameScreenWhoseLifeCycleReachesTheUnityPlayer() {
		loadingActivity loading = Robolectric.setupActivity(loadingActivity.class);
		// Three seconds is enough for the loading screen's delayed start of the game screen.
		idle(3);
		Intent next = shadowOf(loading).getNextStartedActivity();
		assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(loading.isFinishing());

		// Building from the captured intent gives the game screen exactly what the loading screen
		// sent.
		ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup();
		UnityPlayerActivity screen = game.get();
		View content = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof UnityPlayer);
		Configuration landscape = new Configuration(screen.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		game.pause().resume().configurationChange(landscape).windowFocusChanged(true);
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		game.pause().stop().destroy();
		String log = String.join("\n", unityLog());
		// An entry with a newline needs two adjacent log lines: pause then resume from the
		// pause/resume cycle, and pause then quit from pause/stop/destroy.
		for (String call : new String[] { "resume", "pause\nresume", "configurationChanged", "windowFocusChanged true",
				"injectEvent KeyEvent", "injectEvent MotionEvent", "pause\nquit" }) {
			assertTrue(call + " in\n" + log, log.contains(call));
		}
	}

	@Test
	public void quitBeforeAnyAdFinishesTheGameScreen() {
		UnityPlayerActivity screen = Robolectric.setupActivity(UnityPlayerActivity.class);
		// AdsType -1 is the "before any ad" case this test names; idle(0) then runs posted work
		// before finishing is checked.
		UnityPlayerActivity.AdsType = -1;
		screen.onQuit(0);
		idle(0);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void splashLiesOverTheGameAndIsGoneAfterSevenSeconds() {
		UnityPlayerActivity screen = Robolectric.setupActivity(UnityPlayerActivity.class);
		screen.SplaSh();
		View splash = screen.findViewById(R.id.splasha_container);
		assertEquals(View.VISIBLE, splash.getVisibility());
		// Visible at 6 s and gone at 7 s, which pins the hide delay between 6 and 7 seconds.
		idle(6);
		assertEquals(View.VISIBLE, splash.getVisibility());
		idle(1);
		assertEquals(View.GONE, splash.getVisibility());
	}

	@Test
	public void messagesReachTheGame() {
		UnityPlayerActivity screen = Robolectric.setupActivity(UnityPlayerActivity.class);
		UnityPlayerActivity.AdsIndex = 4;
		screen.get_Show_Video_Button();
		screen.get_Show_Cm_Button();
		screen.get_UI_Type();
		screen.get_NoTest_BL();
		screen.check_Budan_Now();
		UnityPlayerActivity.buySuccess();
		UnityPlayerActivity.buyFall();
		// Only messages after the start-up resume are compared; AdsIndex 4 shows up in the
		// purchase callbacks as 2#4#true and 2#4#false.
		assertEquals(List.of("Main Camera.GetValueOfVideoCallback(1)", "Main Camera.GetValueOfCommentCallback(1)",
				"Main Camera.GetUIType(0)", "Main Camera.GetPercentCallback(1)", "Main Camera.GetBudanCallback(1)",
				"AdsManager.doAdsCallback(2#4#true)", "AdsManager.doAdsCallback(2#4#false)"),
				unityLog().subList(unityLog().indexOf("resume") + 1, unityLog().size()));
		screen.showToast("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		// debugetest returns an empty string and logs its argument under the tag debugetest.
		assertEquals("", screen.debugetest(7));
		assertEquals("7", ShadowLog.getLogsForTag("debugetest").get(0).msg);
	}

	@Test
	public void analyticsTakeTheStartPauseAndResume() {
		ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		game.pause().resume();
		// One idle second lets any delayed start-up work run before the Umeng init status is read.
		idle(1);
		assertTrue(UMConfigure.getInitStatus());
	}
}

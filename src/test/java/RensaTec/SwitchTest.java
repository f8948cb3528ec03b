/*
 * Robolectric tests of the switch request. A local server answers with a chosen reply, and the
 * tests check that intervalSec and AdsManager.IsShowVideo follow a well-formed reply and keep
 * their values after an empty, non-JSON or partial reply, or when no server answers. They also
 * check the network-connected and package-installed helpers.
 */
package RensaTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.AW.FillBlock.UnityPlayerActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.maneger.AdsManager;
import switchserver.SwitchServer;

@RunWith(RobolectricTestRunner.class)
public class SwitchTest {

	/** Points the app at a switch server on a free loopback port that answers reply. */
	private static HttpServer serve(String reply) throws IOException {
		HttpServer server = SwitchServer.start(0, reply);
		// Port 0 lets the system pick a port, and the real one is read back from the bound
		// address.
		System.setProperty("switch.server", "http://127.0.0.1:" + server.getAddress().getPort());
		return server;
	}

	@Test
	public void switchFromTheServerSetsTheIntervalAndTheVideoSwitch() throws Exception {
		Robolectric.setupActivity(UnityPlayerActivity.class);
		int[][] replies = { { 0, 45 }, { 1, 60 } };
		for (int[] reply : replies) {
			HttpServer server = serve("{\"IsShowVideo\":" + reply[0] + ",\"sendtime\":" + reply[1] + "}");
			AdsManager.getGameDataFromNetService();
			// Polling gives the request at most 100 × 50 ms = 5 s to update intervalSec before the
			// assertions run.
			for (int i = 0; i < 100 && UnityPlayerActivity.intervalSec != reply[1]; i++) {
				Thread.sleep(50);
			}
			server.stop(0);
			assertEquals(reply[1], UnityPlayerActivity.intervalSec);
			// IsShowVideo ends true exactly when the reply's flag is 0: {0, 45} expects true and
			// {1, 60} expects false.
			assertEquals(reply[0] == 0, AdsManager.IsShowVideo);
		}
	}

	@Test
	public void anEmptyOrBrokenReplyOrNoServerChangesNothing() throws Exception {
		UnityPlayerActivity.intervalSec = 30;
		AdsManager.IsShowVideo = true;
		// The third reply has no sendtime field.
		for (String reply : new String[] { "", "<html>busy</html>", "{\"IsShowVideo\":1}" }) {
			HttpServer server = serve(reply);
			// Calling run() directly does the request on this thread, so it finishes before the
			// server stops.
			new NetWorkHandler().run();
			server.stop(0);
		}
		// The property still names the last server, which is stopped by now, so this request
		// cannot connect.
		new NetWorkHandler().run();
		assertEquals(30, UnityPlayerActivity.intervalSec);
		assertTrue(AdsManager.IsShowVideo);
	}

	@Test
	public void deviceState() {
		UnityPlayerActivity screen = Robolectric.setupActivity(UnityPlayerActivity.class);
		assertTrue(NetWorkHandler.isConnectNetwork());
		ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network info makes isConnectNetwork report false.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(NetWorkHandler.isConnectNetwork());

		PackageInfo game = new PackageInfo();
		game.packageName = "com.example.other";
		shadowOf(screen.getPackageManager()).installPackage(game);
		assertTrue(AdsManager.isPkgInstalled(screen, "com.example.other"));
		assertFalse(AdsManager.isPkgInstalled(screen, "com.example.missing"));
	}
}

/*
 * Fetches a URL with a plain GET and returns the whole reply body decoded as UTF-8, copying the
 * stream in 4 KB chunks.
 */
package RensaTec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

	// HTTP GET: the reply's body
	public static String getRequest(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			// Disconnects even when reading throws; an IOException from getInputStream, such as
			// one for an error status, still reaches the caller.
			conn.disconnect();
		}
	}
}

// Stand-in for the game's switch server, which is not rebuilt here. It answers GET /GameSwitch_SSM/switch.action
// with {"IsShowVideo":N,"sendtime":N}. Run: java -cp target/classes switchserver.SwitchServer PORT ISSHOWVIDEO SENDTIME
package switchserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class SwitchServer {
	/** Starts answering the switch request with reply on port (0: a free one). */
	public static HttpServer start(int port, String reply) throws IOException {
		final byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/GameSwitch_SSM/switch.action", exchange -> {
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int isShowVideo = Integer.parseInt(args[1]);
		int sendtime = Integer.parseInt(args[2]);
		start(Integer.parseInt(args[0]), "{\"IsShowVideo\":" + isShowVideo + ",\"sendtime\":" + sendtime + "}");
	}
}

// Stand-in for the game's login server: answers the activity's checkLoginP request over HTTPS on
// 127.0.0.1:5555 with SUCCESS when app, sdk, uin and sess are all non-empty, FAIL otherwise.
// Its certificate for login.example is target/login.p12, which the build makes and the tests trust.
package loginserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The first start() loads the key store and binds; later calls return at once. Parameters without
 * '=' count as empty, and both answers use status 200, so callers must read the body.
 */
public final class LoginServer {

	private static HttpsServer server;

	public static synchronized void start() throws IOException, GeneralSecurityException {
		if (server != null) {
			return;
		}
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream("target/login.p12")) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 5555), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/cp/user/paylog/checkLoginP", exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			boolean ok = true;
			for (String key : new String[] {"app", "sdk", "uin", "sess"}) {
				ok &= !query.getOrDefault(key, "").isEmpty();
			}
			byte[] body = (ok ? "SUCCESS" : "FAIL").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}
}

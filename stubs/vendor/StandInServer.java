package vendor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the vendor's web service (https://www.vendor.example: update check, partner list) and
 * the device-registration (licence) service (https://www.devicehub.example), which these machines
 * can't reach. One HTTPS server answers both names; the licence part refuses every registration,
 * device check and deletion. Settings (system properties): vendor.address (127.0.0.1), vendor.port
 * (443), vendor.latest (the latest version offered, 4.2.0), vendor.keystore (stubs/vendor/stand-in.p12),
 * vendor.storepass (changeit). Started by start-server.sh beside it; its JVM needs
 * --add-opens jdk.httpserver/com.sun.net.httpserver=ALL-UNNAMED (see headerMap).
 */
public final class StandInServer {

	private static final Pattern LEADING_VERSION = Pattern.compile("^\\d+(\\.\\d+)*");

	// The response headers' own map. Headers writes each name it is given as "Set-cookie", while
	// HttpClient.post looks up "Set-Cookie" exactly (the JDK client keeps the case it receives).
	private static Field headerMap;

	public static void main(final String[] args) throws Exception {

		start(System.getProperty("vendor.address", "127.0.0.1"), Integer.getInteger("vendor.port", 443),
				System.getProperty("vendor.latest", "4.2.0"));
	}

	/**
	 * Starts the server with the key store named by vendor.keystore and returns it running.
	 */
	public static HttpsServer start(final String address, final int port, final String latest) throws Exception {

		headerMap = Headers.class.getDeclaredField("map");
		headerMap.setAccessible(true);

		final char[] password = System.getProperty("vendor.storepass", "changeit").toCharArray();
		final KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(KeyStore.getInstance(new File(System.getProperty("vendor.keystore", "stubs/vendor/stand-in.p12")), password), password);

		final SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		final HttpsServer server = HttpsServer.create(new InetSocketAddress(address, port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));

		// vendor service
		route(server, "/api/update-check/mac_osx", "GET", ex -> updateCheck(query(ex, "version"), latest));
		route(server, "/api/partner-get", "GET", ex -> partners(query(ex, "intl")));

		// licence service: the site root gives a session cookie and a csrf token, everything else refuses
		route(server, "/", "GET", StandInServer::siteRoot);
		route(server, "/api/device-registration", "POST", ex -> "{\"status\":\"failed\"}");
		route(server, "/api/device-check", "GET", ex -> "{\"status\":\"invalid\"}");
		route(server, "/api/device-deletion", "POST", ex -> "{\"status\":\"failed\"}");

		server.start();
		return server;
	}

	/**
	 * Answers path (exactly) and method with the handler's text, JSON unless it starts with "<"; a
	 * null text gives 400, another path 404 and another method 405.
	 */
	private static void route(final HttpsServer server, final String path, final String method,
			final Function<HttpExchange, String> handler) {

		server.createContext(path, ex -> {
			System.err.println(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI()
					+ " cookie=" + ex.getRequestHeaders().getFirst("Cookie") + " x-csrf-token=" + ex.getRequestHeaders().getFirst("x-csrf-token"));
			ex.getRequestBody().readAllBytes();

			String text = null;
			final int code;

			if (!ex.getRequestURI().getPath().equals(path)) {
				code = 404;
			} else if (!ex.getRequestMethod().equals(method)) {
				code = 405;
			} else {
				text = handler.apply(ex);
				code = text == null ? 400 : 200;
			}

			final byte[] body = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);

			ex.getResponseHeaders().set("Content-Type", (text != null && text.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
			ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
	}

	/**
	 * The first value of name in the request's query, decoded, or null.
	 */
	private static String query(final HttpExchange ex, final String name) {

		final String raw = ex.getRequestURI().getRawQuery();

		if (raw != null) {
			for (final String pair : raw.split("&")) {
				if (pair.startsWith(name + "=")) {
					return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
				}
			}
		}
		return null;
	}

	/**
	 * Compares the leading dotted number of the sent version (e.g. 4.2.0 of "4.2.0p123-ABC") with
	 * latest, part by part; null (400) when the version has none.
	 */
	private static String updateCheck(final String version, final String latest) {

		final Matcher matcher = LEADING_VERSION.matcher(version == null ? "" : version);

		if (!matcher.find()) {
			return null;
		}

		final String[] sent = matcher.group().split("\\.");
		final String[] offered = latest.split("\\.");

		for (int i = 0; i < Math.max(sent.length, offered.length); i++) {

			final int diff = Integer.compare(i < offered.length ? Integer.parseInt(offered[i]) : 0,
					i < sent.length ? Integer.parseInt(sent[i]) : 0);

			if (diff != 0) {
				return diff > 0 ? "{\"status\":\"update-available\",\"version\":\"" + latest + "\"}" : "{\"status\":\"no-update\"}";
			}
		}
		return "{\"status\":\"no-update\"}";
	}

	/**
	 * The partners of language intl from partners.json beside this class, or the English ones.
	 */
	private static String partners(final String intl) {

		try (InputStreamReader reader = new InputStreamReader(StandInServer.class.getResourceAsStream("partners.json"), StandardCharsets.UTF_8)) {

			final JsonObject all = JsonParser.parseReader(reader).getAsJsonObject();
			final JsonElement list = intl != null && all.has(intl.toLowerCase()) ? all.get(intl.toLowerCase()) : all.get("en");

			final JsonObject answer = new JsonObject();
			answer.add("partner", list);
			return answer.toString();

		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A page with a new session cookie and a new csrf token, as HttpClient.post reads them.
	 */
	@SuppressWarnings("unchecked")
	private static String siteRoot(final HttpExchange ex) {

		try {
			((Map<String, List<String>>) headerMap.get(ex.getResponseHeaders())).put("Set-Cookie",
					List.of("devicehub_session=" + UUID.randomUUID() + "; Path=/; Secure; HttpOnly"));
		} catch (final IllegalAccessException e) {
			throw new IllegalStateException(e);
		}

		return "<!DOCTYPE html>\n<html>\n<head>\n<title>Device registration</title>\n"
				+ "<meta name=\"csrf-token\" content=\"" + UUID.randomUUID() + "\" />\n"
				+ "</head>\n<body>\n<p>Device registration service (stand-in).</p>\n</body>\n</html>\n";
	}
}

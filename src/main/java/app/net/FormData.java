package app.net;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Form-encoded text ("key=value&key2=value2") for a GET query or a POST body. Keys and values are
 * URL-encoded from UTF-8, so the text is plain ASCII.
 */
public final class FormData {

	/**
	 * The encoded text so far, kept current by add; the same text encode returns.
	 */
	public String query = "";

	public final void add(final String key, final String value) {
		if (!this.query.equals("")) {
			this.query += "&";
		}
		this.query += URLEncoder.encode(key, StandardCharsets.UTF_8) + "="
				+ URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	public final String encode() {
		return this.query;
	}
}

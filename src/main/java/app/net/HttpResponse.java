/*
 * Carries the result of fetch: the still-open connection, the Location followed by hand (empty
 * when there was none), and the session tokens, which stay null unless fetch was asked to keep the
 * session.
 */
package app.net;

import java.net.HttpURLConnection;

public final class HttpResponse {

	private HttpURLConnection connection = null;
	private String location = "";
	private SessionTokens tokens = null;
	
	public final HttpURLConnection getConnection() {
		return connection;
	}
	public final void setConnection(final HttpURLConnection connection) {
		this.connection = connection;
	}
	public final String getLocation() {
		return location;
	}
	/**
	 * A null location is ignored, so getLocation never returns null and post can call equals on it
	 * directly.
	 */
	public final void setLocation(final String location) {
		if(location != null) {
			this.location = location;
		}
	}
	public final SessionTokens getTokens() {
		return tokens;
	}
	public final void setTokens(final SessionTokens tokens) {
		this.tokens = tokens;
	}
}

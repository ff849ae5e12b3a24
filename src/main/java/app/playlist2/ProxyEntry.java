package app.playlist2;

/**
 * A proxy found for a URL: its host and its port as decimal text; both stay null until set.
 */
public final class ProxyEntry {

	private String host;
	private String port;

	public final String getHost() {
		return host;
	}

	public final void setHost(String host) {
		this.host = host;
	}

	public final String getPort() {
		return port;
	}

	public final void setPort(String port) {
		this.port = port;
	}
}

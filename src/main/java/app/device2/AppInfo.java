/*
 * Holds an application name and version as two mutable strings that start empty. The setters store
 * the given value unchanged, with no checks.
 */
package app.device2;

/**
 * Anwendungs-Informationen.
 */
public final class AppInfo {
	private String appName = "";
	private String appVersion = "";

	/**
	 * Application name.
	 */
	public final String getAppName() {
		return appName;
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * Application version.
	 */
	public final String getAppVersion() {
		return appVersion;
	}

	public final void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
}

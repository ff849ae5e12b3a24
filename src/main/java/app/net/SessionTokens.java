/*
 * Holds the Cookie header text and the CSRF token that post sends back, both empty by default.
 */
package app.net;

public final class SessionTokens {

	private String cookies = "";
	private String csrfToken = "";
	
	public final String getCookies() {
		return cookies;
	}
	public final void setCookies(final String cookies) {
		this.cookies = cookies;
	}
	public final String getCsrfToken() {
		return csrfToken;
	}
	public final void setCsrfToken(final String csrfToken) {
		this.csrfToken = csrfToken;
	}
} //end class

/*
 * Holds a user's name and e-mail address as two mutable strings that start empty. The setters
 * store values unchanged, without trimming or validation.
 */
package app.device2;

/**
 * Benutzer-Informationen.
 */
public final class UserInfo {
	private String userName = "";
	private String userEmail = "";

	/**
	 * Benutzername
	 */
	public final String getUserName() {
		return userName;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Benutzermail
	 */
	public final String getUserEmail() {
		return userEmail;
	}

	public final void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
}

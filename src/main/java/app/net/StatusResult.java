/*
 * Reports the outcome of a client call: a message the clients set to SUCCESS or ERR, and the
 * caught exception, which is null on success.
 */
package app.net;

public final class StatusResult {

	private String message = "";
	private Exception error = null;
	
	public final String getMessage() {
		return message;
	}
	
	public final void setMessage(final String message) {
		this.message = message;
	}
	
	public final Exception getError() {
		return this.error;
	}
	
	public final void setError(final Exception error) {
		this.error = error;
	}
} //end class

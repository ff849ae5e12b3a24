/*
 * Checked exception with no behaviour of its own; each constructor hands an optional message and
 * cause to Exception.
 */
package de.zentador.audio.model;

public class ArtworkException extends Exception {
	private static final long serialVersionUID = 6283819598227311953L;
	

	public ArtworkException() {
	}
	
	public ArtworkException(String mess) {
		super(mess);
	}
	
	public ArtworkException(Throwable cause) {
		super(cause);
	}
	
	public ArtworkException(String mess, Throwable cause) {
		super(mess, cause);
	}
}

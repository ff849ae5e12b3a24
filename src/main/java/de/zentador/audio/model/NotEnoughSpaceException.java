/*
 * Checked exception thrown when an ffmpeg output line contains "No space left" or "Could not write
 * header"; its constructors just forward message and cause.
 */
package de.zentador.audio.model;

public class NotEnoughSpaceException extends Exception {
	private static final long serialVersionUID = 7157553179270454455L;
	

	public NotEnoughSpaceException() {
	}
	
	public NotEnoughSpaceException(String mess) {
		super(mess);
	}
	
	public NotEnoughSpaceException(Throwable cause) {
		super(cause);
	}
	
	public NotEnoughSpaceException(String mess, Throwable cause) {
		super(mess, cause);
	}
}

/*
 * Checked exception raised for recognised ffmpeg error lines and used to wrap I/O failures while
 * starting or reading ffmpeg.
 */
package de.zentador.audio.model;

public class EncoderException extends Exception {
	private static final long serialVersionUID = -280571864339614690L;
	
	public EncoderException() {
	}
	
	public EncoderException(String mess) {
		super(mess);
	}
	
	public EncoderException(Throwable cause) {
		super(cause);
	}
	
	public EncoderException(String mess, Throwable cause) {
		super(mess, cause);
	}
}

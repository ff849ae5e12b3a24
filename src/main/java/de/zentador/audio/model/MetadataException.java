/*
 * Checked exception declared by the conversion methods; its constructors pass an optional message
 * and cause to Exception.
 */
package de.zentador.audio.model;

public class MetadataException extends Exception {
	private static final long serialVersionUID = -795010636716396329L;
	

	public MetadataException() {
	}
	
	public MetadataException(String mess) {
		super(mess);
	}
	
	public MetadataException(Throwable cause) {
		super(cause);
	}
	
	public MetadataException(String mess, Throwable cause) {
		super(mess, cause);
	}
}

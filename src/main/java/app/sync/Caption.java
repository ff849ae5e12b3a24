/*
 * Holds a caption text and subtitle; hasText becomes true as soon as either setter receives a
 * non-empty value.
 */
package app.sync;

public final class Caption {
	boolean hasText = false;
	String text = "";
	String subtitle = "";

	public final void setText(String value) {
		this.text = value;
		if (!this.text.equals("")) this.hasText = true;
	}

	public final void setSubtitle(String value) {
		this.subtitle = value;
		if (!this.subtitle.equals("")) this.hasText = true;
	}

}

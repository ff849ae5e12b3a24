/*
 * Holds three plain strings per entry, each read and written through its own getter and setter
 * without checks, so a field stays null until set and accepts any value.
 */
package app.tags;

// one entry of the partner list: name, text and website
public final class Partner {
	private String name;
	private String website;
	private String text;

	public Partner() {
		super();
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getWebsite() {
		return website;
	}

	public final void setWebsite(String website) {
		this.website = website;
	}

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}
}

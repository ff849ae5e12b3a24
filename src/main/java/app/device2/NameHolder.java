/*
 * Holds a single mutable name string that starts empty and is returned exactly as last set.
 */
package app.device2;

/**
 * Einfacher Name-Container.
 */
public final class NameHolder {
	private String name = "";

	@SuppressWarnings("unused")
	private String label = "";

	/** 
	 * Name.
	 */
	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}
}

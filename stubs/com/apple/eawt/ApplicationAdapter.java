// Stand-in for com.apple.eawt.ApplicationAdapter, Apple's Java extensions for macOS: the three
// handlers the program overrides, each doing nothing by default.
package com.apple.eawt;

public class ApplicationAdapter {

	public void handleQuit(ApplicationEvent event) {
	}

	public void handleAbout(ApplicationEvent event) {
	}

	public void handlePreferences(ApplicationEvent event) {
	}
}

// Stand-in for com.apple.eawt.Application, Apple's Java extensions for macOS, which this machine
// lacks. It has only the members the program calls: listeners are kept but no event is ever
// fired, and the full-screen toggle maximises or restores a window that was allowed to go full
// screen.
package com.apple.eawt;

import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

public class Application {

	private static Application application;

	private final List<ApplicationAdapter> listeners = new ArrayList<ApplicationAdapter>();

	public static synchronized Application getApplication() {
		if (application == null) {
			application = new Application();
		}
		return application;
	}

	public void addApplicationListener(ApplicationAdapter listener) {
		listeners.add(listener);
	}

	public void requestToggleFullScreen(Window window) {
		if (window instanceof Frame && FullScreenUtilities.canFullScreen(window)) {
			Frame frame = (Frame) window;
			frame.setExtendedState(frame.getExtendedState() == Frame.MAXIMIZED_BOTH ? Frame.NORMAL : Frame.MAXIMIZED_BOTH);
		}
	}
}

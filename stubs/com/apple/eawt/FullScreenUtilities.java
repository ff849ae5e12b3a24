// Stand-in for com.apple.eawt.FullScreenUtilities, Apple's Java extensions for macOS: it records
// which windows may go full screen, which the stand-in Application's toggle checks.
package com.apple.eawt;

import java.awt.Window;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class FullScreenUtilities {

	private static final Set<Window> FULL_SCREEN_WINDOWS = Collections.newSetFromMap(new WeakHashMap<Window, Boolean>());

	public static void setWindowCanFullScreen(Window window, boolean canFullScreen) {
		if (canFullScreen) {
			FULL_SCREEN_WINDOWS.add(window);
		} else {
			FULL_SCREEN_WINDOWS.remove(window);
		}
	}

	static boolean canFullScreen(Window window) {
		return FULL_SCREEN_WINDOWS.contains(window);
	}
}

// Stand-in for com.apple.eawt.ApplicationEvent, Apple's Java extensions for macOS: only the type
// the program's handlers take; the stand-in Application fires no events.
package com.apple.eawt;

public class ApplicationEvent {
}

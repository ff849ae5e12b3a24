package app.sync;

import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Sorted concurrent map from string keys to ChangeSets.
 */
public final class TrackMap extends ConcurrentSkipListMap<String, ChangeSets> {
}

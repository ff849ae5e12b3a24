package app.playlist;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Case-insensitive string map
 */
public final class CaseInsensitiveStringMap {

  /**
   * Keys compare ignoring case, so "Rock" and "rock" share one entry and the later put wins. Null
   * keys or values throw NullPointerException.
   */
  private ConcurrentMap<String, String> values = new ConcurrentSkipListMap<>(String.CASE_INSENSITIVE_ORDER);

  /**
   * Store a value
   * @param thisKey value key
   * @param thisValue value
   */
  public final void setValue(final String thisKey, final String thisValue) {
    values.put(thisKey, thisValue);
  }

  /**
   * Get value from hash key
   *
   * @param thisKey value key
   */
  public final String getValue(final String thisKey) {
    return values.get(thisKey);
  }

}

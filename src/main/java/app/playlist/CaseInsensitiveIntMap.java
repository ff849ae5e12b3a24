package app.playlist;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Case-insensitive integer map
 */
public final class CaseInsensitiveIntMap {

  /**
   * Keys compare ignoring case, so "Rock" and "rock" share one entry and the later put wins. Null
   * keys or values throw NullPointerException.
   */
  private ConcurrentMap<String, Integer> values = new ConcurrentSkipListMap<>(String.CASE_INSENSITIVE_ORDER);

  /**
   * Store a value
   * @param thisKey value key
   * @param thisValue value
   */
  public final void setValue(final String thisKey, final Integer thisValue) {
    values.put(thisKey, thisValue);
  }

  /**
   * Get value from hash key
   *
   * @param thisKey value key
   */
  public final Integer getValue(final String thisKey) {
    return values.get(thisKey);
  }

}

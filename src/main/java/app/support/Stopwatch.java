package app.support;

/*
 * microseconds (s × 10-6)
 * nanoseconds (s × 10-9)
 * picoseconds (s × 10-12)
 */
public final class Stopwatch {

  private long startTime;
  private long endTime;

  public final void start() {
    this.startTime = System.currentTimeMillis();
  }

  public final void stop() {
    this.endTime = System.currentTimeMillis();
  }

  /**
   * Call start and then stop first; before stop the result is negative. It uses wall-clock time.
   */
  public final long getElapsedMillis() {
    return this.endTime - this.startTime;   // in milliseconds (seconds × 10-3)
  }
}

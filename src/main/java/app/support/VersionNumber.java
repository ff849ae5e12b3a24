package app.support;

/**
 * A dotted numeric version such as "10.15.7". Parts are compared as numbers from the left, and a
 * missing part counts as 0, so "10.15" equals "10.15.0". A part that is not a number throws
 * NumberFormatException when the version is built.
 */
public final class VersionNumber implements Comparable<VersionNumber> {

  private final int[] parts;

  public VersionNumber(String version) {
    String[] split = version.trim().split("\\.");
    this.parts = new int[split.length];
    for (int i = 0; i < split.length; i++) {
      this.parts[i] = Integer.parseInt(split[i]);
    }
  }

  // Returns -1 if this version is older, 0 if equal and 1 if newer than other.
  @Override
  public final int compareTo(VersionNumber other) {
    int length = Math.max(this.parts.length, other.parts.length);
    for (int i = 0; i < length; i++) {
      int mine = (i < this.parts.length) ? this.parts[i] : 0;
      int theirs = (i < other.parts.length) ? other.parts[i] : 0;
      if (mine != theirs) {
        return (mine < theirs) ? -1 : 1;
      }
    }
    return 0;
  }
}

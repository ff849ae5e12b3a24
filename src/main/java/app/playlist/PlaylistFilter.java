package app.playlist;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

/**
 * Filename filter for playlist files
 */
final class PlaylistFilter implements FilenameFilter {

  private PlaylistBuilder builder;
  private final ArrayList extensions;

  /**
   * Default constructor
   *
   * @param builder    owning playlist builder
   * @param extensions extensions array list
   */
  PlaylistFilter(final PlaylistBuilder builder, final ArrayList extensions) {
    this.builder = builder;
    this.extensions = extensions;
  }

  /**
   * Accept files with a playlist extension
   *
   * @param directory current directory
   * @param filename  current filename
   */
  @Override
  public final boolean accept(File directory, String filename) {
    // default
    boolean isSelected = false;

    // The name is lower-cased and tested for a "." plus extension suffix, so extensions must be
    // lower case; "Mix.M3U8" matches "m3u8" but not "m3u". An empty list accepts nothing.
    for (int i = 0; i < extensions.size(); i++) {
      String supportedExtension = (String) extensions.get(i);
      isSelected = filename.toLowerCase().endsWith(new StringBuilder(".").append(supportedExtension).toString());
      if (isSelected) {
        break;
      }
    }

    return isSelected;
  }
}

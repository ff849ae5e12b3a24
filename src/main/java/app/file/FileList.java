/*
 * Growable list of File objects with ArrayList behaviour unchanged.
 */
package app.file;

import java.io.File;
import java.util.ArrayList;

public final class FileList extends ArrayList<File> {
}

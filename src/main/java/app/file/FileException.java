/*
 * Checked exception for file-handling failures, with or without a message.
 */
package app.file;

public final class FileException extends Exception {
    public FileException () {
        super();
    }
    public FileException(String s) {
        super(s);
    }
}

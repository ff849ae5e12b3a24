/*
 * Writes debug text lines to a log file, but only when a "debug" directory exists under the path
 * returned by ItunesLocator.getItunesPath(). A single lazily created instance checks for that
 * directory once, at construction. Callers then call open, write any number of lines, and close.
 * Each of these does nothing when the directory was absent.
 */
package app.log;

import app.support.ItunesLocator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

public final class DebugLog {
    
    private boolean enabled = false;
    
    private PrintWriter writer;
    private String fileName = "log.txt";
    private static DebugLog instance;
    
    private DebugLog() {
        enabled = new File(getLogDirectory()).exists();
    }
    
    public static DebugLog getInstance() {
        if (instance == null) {
            instance = new DebugLog();
        }
        
        return instance;
    }
    
    public final boolean isEnabled() {
        return enabled;
    }
    
    
    private static String getLogDirectory() {
        StringBuilder builder = new StringBuilder(ItunesLocator.getItunesPath());
        builder.append(ItunesLocator.getFileSeparator());
        builder.append("debug");
        String directory = builder.toString();
        return directory;
    }
    
    public final void open() throws FileNotFoundException, UnsupportedEncodingException {
        if(enabled) {
            StringBuilder builder;
            
            builder = new StringBuilder(getLogDirectory());
            builder.append(ItunesLocator.getFileSeparator());
            builder.append("log.txt");
            String fileName = builder.toString();

            File file = new File(fileName);
            // Any log left by an earlier open is removed, so each session starts with an empty
            // file.
            file.delete();
            
            writer = new PrintWriter(file, "UTF-8");
        }
    }
    
    public final void write(String logText) {
        if(enabled) {
            // When enabled, write must follow open; before open the writer is still null.
            writer.println(logText);
        }
    }
    
    public final void close() {
        if(enabled) {
            writer.flush();
            writer.close();
        }
    }
}

/*
 * Key and value strings set once in the constructor and only readable afterwards.
 */
package app.file;

public final class Pair {
    private String key;
    private String value;

    public Pair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }
}

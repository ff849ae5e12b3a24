/*
 * Mutable holder of three strings (a name, a value and a kind), each read and written through
 * plain getters and setters with no checks; all three start null.
 */
package app.entry;

public final class Entry {
    private String name;
    private String value;
    private String kind;

    public final String getName() {
        return name;
    }

    public final void setName(String s) {
        this.name = s;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String s) {
        this.value = s;
    }

    public final String getKind() {
        return kind;
    }

    public final void setKind(String s) {
        this.kind = s;
    }

}

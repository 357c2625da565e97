/*
 * Immutable key/value pair of strings whose equality and hash cover both parts, with null allowed
 * in either.
 */
package app.curl.logging;

public class NamePair {

    private final String key;

    private final String value;

    public NamePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NamePair namePair = (NamePair) o;

        // Two null keys count as equal; a null key never equals a non-null one.
        if (key != null ? !key.equals(namePair.key) : namePair.key != null) return false;
        return !(value != null ? !value.equals(namePair.value) : namePair.value != null);

    }

    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        // Null parts hash as 0, so a pair with both parts null hashes to 0.
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}

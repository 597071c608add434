/*
 * Pairs a key and value string with a boolean flag. The two-argument constructor sets the flag to
 * false.
 */
package app.dto.response;

public class KeyFlagPair {
    public String key;
    public String value;
    public boolean valid;

    public KeyFlagPair(String key, String value) {
        this.key = key;
        this.value = value;
        this.valid = false;
    }

    public KeyFlagPair(String key, String value, boolean visibility) {
        super();
        this.key = key;
        this.value = value;
        // The visibility argument is stored in the valid field.
        this.valid = visibility;
    }
}

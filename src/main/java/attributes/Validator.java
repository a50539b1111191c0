/*
 * Null check the store runs before accepting attribute entries.
 */
package attributes;

public class Validator {
    public Validator() {
    }

    public boolean isNull(Object value, String name) {
        return value == null;
    }
}

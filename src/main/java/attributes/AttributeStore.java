/*
 * Holds attributes in a ConcurrentHashMap, accepting boolean and string entries only when key and
 * value pass the validator's null check, and renders the map as a JSON object.
 */
package attributes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AttributeStore {
    public final Map<String, Object> attributes = new ConcurrentHashMap<>();
    public final Validator validator;

    public AttributeStore(Validator validator) {
        this.validator = validator;
    }

    public void putBoolean(String key, Boolean value) {
        if (!this.validator.isNull(key, "key") && !this.validator.isNull(value, "value")) {
            this.put(key, value);
        }

    }

    public void putString(String key, String value) {
        if (!this.validator.isNull(key, "key") && !this.validator.isNull(value, "value")) {
            this.put(key, value);
        }

    }

    /**
     * Unchecked path: ConcurrentHashMap throws NullPointerException on a null key or value.
     */
    public void put(String key, Object value) {
        this.attributes.put(key, value);
    }

    @Override
    public String toString() {
        return (new JSONObject(this.attributes)).toString();
    }
}

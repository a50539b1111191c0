/*
 * Fluent builder base that collects non-null string and boolean attributes into its own store; the
 * self-typed parameter lets each with-call return the subclass, so calls chain.
 */
package attributes;

import java.util.Map;

public abstract class AttributeBuilder<T extends AttributeBuilder> {
    public final Validator validator = new Validator();
    public final AttributeStore store;

    public AttributeBuilder() {
        this.store = new AttributeStore(this.validator);
    }

    public Map<String, Object> getAttributes() {
        return this.store.attributes;
    }

    public T withBoolean(String key, Boolean value) {
        this.store.putBoolean(key, value);
        return (T)this;
    }

    public T withString(String key, String value) {
        this.store.putString(key, value);
        return (T)this;
    }
}

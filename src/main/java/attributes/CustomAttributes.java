/*
 * Concrete attribute builder whose text form wraps the attribute map under a label.
 */
package attributes;

public class CustomAttributes extends AttributeBuilder<CustomAttributes> {

    public CustomAttributes() {
        super();
    }

    @Override
    public String toString() {
        return "{customAttributes:" + this.getAttributes() + "}";
    }
}

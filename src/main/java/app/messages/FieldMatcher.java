/*
 * Matches a field by comparing its defining class, name and type with a reference. The result is
 * equal only when all three are equal. toString gives the text that ClassMatcher uses in its
 * failure messages.
 */
package app.messages;

public final class FieldMatcher
extends MemberMatcher {
    private final FieldRef fieldRef;

    public FieldMatcher(FieldRef fieldRef) {
        this.fieldRef = fieldRef;
    }

    public final boolean matches(Field field) {
        FieldRef ref = this.fieldRef;
        if (!field.getDefiningClass().equals(ref.getDefiningClass())) {
            return false;
        }
        if (!field.getName().equals(ref.getName())) {
            return false;
        }
        if (!field.getType().equals(ref.getType())) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        FieldRef ref = this.fieldRef;
        StringBuilder stringBuilder = new StringBuilder();
        // Produces "field <name> <type>", using the type string exactly as the reference holds it.
        stringBuilder.append(ref.getName()).append(" ").append(ref.getType());
        String string = "field " + stringBuilder.toString();
        return string;
    }
}

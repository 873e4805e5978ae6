/*
 * Matches a method against a reference and describes it. Both steps are delegated to
 * ReferenceResolver.
 */
package app.messages;

public final class MethodMatcher
extends MemberMatcher {
    private final MethodRef methodRef;

    public MethodMatcher(MethodRef methodRef2) {
        this.methodRef = methodRef2;
    }

    public final boolean matches(Method method) {
        return ReferenceResolver.matches(this.methodRef, method);
    }

    @Override
    public final String toString() {
        // The "method " prefix sets these apart from field matchers in the shared "Failed to find
        // [...]" list.
        String string = "method " + ReferenceResolver.describe(this.methodRef);
        return string;
    }
}

/*
 * Matcher whose toString returns a fixed description, checked to be non-null when the matcher is
 * built.
 */
package app.messages;

abstract class NamedMatcher extends FastMatcher {
    private final String description;

    NamedMatcher(String description) {
        this.description = (String) Preconditions2.checkNotNull(description);
    }

    @Override
    public final String toString() {
        return this.description;
    }
}

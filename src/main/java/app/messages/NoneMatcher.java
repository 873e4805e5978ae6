/*
 * Singleton matcher that rejects every character; its negation is the AnyMatcher singleton, whose
 * negation leads back here.
 */
package app.messages;

import java.util.function.Predicate;

/**
 * A matcher for which no characters will ever match.
 */
final class NoneMatcher extends NamedMatcher {
    static final NoneMatcher NONE = new NoneMatcher();

    private NoneMatcher() {
        super("CharMatcher.none()");
    }

    @Override
    public final int indexIn(CharSequence sequence, int start) {
        // The start index is still validated before returning -1, so an out-of-range start is
        // rejected the same way as by other matchers.
        Preconditions2.checkIndexes(start, sequence.length());
        return -1;
    }

    @Override
    public final CharMatcher negation() {
        return AnyMatcher.ANY;
    }

    @Override
    public final boolean matches(char c) {
        return false;
    }

    @Override
    public final Predicate negate() {
        return AnyMatcher.ANY;
    }
}

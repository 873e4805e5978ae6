package app.messages;

import java.util.function.Predicate;

final class AnyMatcher extends NamedMatcher {
    /**
     * The single shared instance. The private constructor allows no others.
     */
    static final AnyMatcher ANY = new AnyMatcher();

    private AnyMatcher() {
        super("CharMatcher.any()");
    }

    /**
     * Returns the supplied index, or {@code -1} if it is at the end of the sequence.
     */
    @Override
    public final int indexIn(CharSequence sequence, int start) {
        int length = sequence.length();
        Preconditions2.checkIndexes(start, length);
        // Every character matches, so start itself is the answer. When start equals the length,
        // the result is -1.
        return (start == length) ? -1 : start;
    }

    @Override
    public final CharMatcher negation() {
        // The shared NONE is returned instead of a new wrapper.
        return NoneMatcher.NONE;
    }

    @Override
    public final boolean matches(char c) {
        return true;
    }

    @Override
    public final Predicate negate() {
        return NoneMatcher.NONE;
    }
}

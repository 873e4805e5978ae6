package app.messages;

import java.util.function.Predicate;

/**
 * Determines whether a character is of a given type or group.
 */
public abstract class CharMatcher implements MatcherPredicate {
    protected CharMatcher() {
    }

    /**
     * Returns a matcher that matches nothing. Its negation matches any character.
     */
    public static CharMatcher none() {
        return NoneMatcher.NONE;
    }

    /**
     * Returns a matcher that matches any character equal to the given {@code match}.
     */
    public static CharMatcher is(char match) {
        return new IsMatcher(match);
    }

    /**
     * Returns the index of the first matching character starting from the supplied index or {@code -1} if no
     * matching characters are found.
     *
     * @param start starting index, inclusive.
     */
    public int indexIn(CharSequence sequence, int start) {
        // A start equal to the length runs no iterations and returns -1.
        int length = sequence.length();
        Preconditions2.checkIndexes(start, length);
        for (int i = start; i < length; i++) {
            if (matches(sequence.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Determines if a character matches.
     */
    public abstract boolean matches(char c);

    /**
     * Determines if a character matches.
     */
    public final boolean matchesBoxed(Character c) {
        return matches(c);
    }

    /**
     * Returns {@link #matchesBoxed} for the supplied object, which must be a {@code Character}.
     */
    @Override
    public boolean apply(Object input) {
        // A non-Character input throws ClassCastException. A null input throws
        // NullPointerException on unboxing.
        return matchesBoxed((Character) input);
    }

    /**
     * Returns a matcher that matches any character not matched by this matcher.
     */
    public CharMatcher negation() {
        // Each call builds a new wrapper. Negating that wrapper returns this matcher.
        return new NegatedMatcher(this);
    }

    /**
     * Returns a matcher that matches any character not matched by this matcher.
     */
    @Override
    public Predicate negate() {
        // Kept equal to negation() so both negation routes give the same matcher.
        return negation();
    }

    @Override
    public String toString() {
        // Subclasses without their own toString print the default Object form.
        return super.toString();
    }
}

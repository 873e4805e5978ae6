/*
 * Inverts a wrapped matcher: matches returns the opposite of the original, and negation and negate
 * return the original itself, so negating twice gives back the same instance instead of a second
 * wrapper.
 */
package app.messages;

import java.util.function.Predicate;

class NegatedMatcher extends CharMatcher {
    private CharMatcher original;

    NegatedMatcher(CharMatcher original) {
        this.original = (CharMatcher) Preconditions2.checkNotNull(original);
    }

    @Override
    public boolean apply(Object input) {
        return super.matchesBoxed((Character) input);
    }

    @Override
    public final CharMatcher negation() {
        return this.original;
    }

    @Override
    public final boolean matches(char c) {
        return !this.original.matches(c);
    }

    @Override
    public Predicate negate() {
        return this.original;
    }

    @Override
    public String toString() {
        // Appends ".negate()" to the original's description, so a wrapped matcher described as X
        // prints as X.negate().
        String firstPart = String.valueOf(this.original);
        return new StringBuilder(9 + String.valueOf(firstPart).length()).append(firstPart).append(".negate()").toString();
    }
}

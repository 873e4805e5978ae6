/*
 * Base for the character matchers here whose default negation is a NegatedFastMatcher; apply
 * unboxes a Character and negate defers to negation().
 */
package app.messages;

import java.util.function.Predicate;

abstract class FastMatcher extends CharMatcher {
    FastMatcher() {
    }

    @Override
    public boolean apply(Object input) {
        return super.matchesBoxed((Character) input);
    }

    @Override
    public CharMatcher negation() {
        return new NegatedFastMatcher(this);
    }

    @Override
    public Predicate negate() {
        return negation();
    }
}

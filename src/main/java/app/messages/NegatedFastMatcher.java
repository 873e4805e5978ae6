/*
 * NegatedMatcher subtype returned by FastMatcher.negation; it adds no behavior.
 */
package app.messages;

final class NegatedFastMatcher extends NegatedMatcher {
    NegatedFastMatcher(CharMatcher original) {
        super(original);
    }
}

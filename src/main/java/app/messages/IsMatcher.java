package app.messages;

import java.util.function.Predicate;

final class IsMatcher extends FastMatcher {
    private final char match;

    IsMatcher(char match) {
        this.match = match;
    }

    @Override
    public final CharMatcher negation() {
        return new IsNotMatcher(this.match);
    }

    @Override
    public final boolean matches(char c) {
        return c == this.match;
    }

    @Override
    public final Predicate negate() {
        return negation();
    }

    @Override
    public final String toString() {
        char[] chars = new char[6];
        chars[0] = '\\';
        chars[1] = 'u';
        chars[2] = '\u0000';
        chars[3] = '\u0000';
        chars[4] = '\u0000';
        chars[5] = '\u0000';
        char aChar = this.match;
        for (int i = 0; i < 4; i++) {
            chars[5 - i] = "0123456789ABCDEF".charAt(aChar & 15);
            aChar = (char) (aChar >> 4);
        }
        String descriptionBase = String.copyValueOf(chars);
        return new StringBuilder(18 + String.valueOf(descriptionBase).length()).append("CharMatcher.is('").append(descriptionBase).append("')").toString();
    }
}

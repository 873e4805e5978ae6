package app.messages;

import java.util.function.Predicate;

final class IsNotMatcher extends FastMatcher {
    private final char match;

    IsNotMatcher(char match) {
        this.match = match;
    }

    @Override
    public final CharMatcher negation() {
        return CharMatcher.is(this.match);
    }

    @Override
    public final boolean matches(char c) {
        return c != this.match;
    }

    @Override
    public final Predicate negate() {
        return CharMatcher.is(this.match);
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
        char c = this.match;
        for (int i = 0; i < 4; i++) {
            chars[5 - i] = "0123456789ABCDEF".charAt(c & 15);
            c = (char) (c >> 4);
        }
        String firstPart = String.copyValueOf(chars);
        return new StringBuilder(21 + String.valueOf(firstPart).length()).append("CharMatcher.isNot('").append(firstPart).append("')").toString();
    }
}

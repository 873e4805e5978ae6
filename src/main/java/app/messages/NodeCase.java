/*
 * Lists the one-of cases of a Reference with their numbers and maps numbers back to cases.
 */
package app.messages;

import app.messages.rU;

public enum NodeCase
        implements rU {
    ELEMENT(1),
    TEXT(2),
    NODE_NOT_SET(0),
    ;

    private final int number;

    private NodeCase(int i) {
        number = i;
    }

    /**
     * Numbers other than 0, 1 and 2 give null rather than an exception.
     */
    public static NodeCase forNumber(int i) {
        switch (i) {
            case 1:
                return ELEMENT;
            case 2:
                return TEXT;
            case 0:
                return NODE_NOT_SET;
            default:
                return null;
        }
    }

    public static NodeCase[] cloneValues() {
        return values().clone();
    }

    @Override
    public final int a() {
        return number;
    }
}

/*
 * Names the states of Value3's one-of slot, each carrying the number stored in valueCase: 4 for
 * ITEM, 5 for COMPOUND_VALUE and 0 for VALUE_NOT_SET.
 */
package app.messages;

public enum ValueCase
        implements rU {
    ITEM(4),
    COMPOUND_VALUE(5),
    VALUE_NOT_SET(0);

    private final int number;

    private ValueCase(final int value) {
        this.number = value;
    }

    /**
     * Returns null for any number other than 0, 4 or 5.
     */
    public static ValueCase
    forNumber(final int value) {
        switch (value) {
            default:
                return null;
            case 4:
                return ValueCase.ITEM;
            case 5:
                return ValueCase.COMPOUND_VALUE;
            case 0:
                return ValueCase.VALUE_NOT_SET;
        }
    }

    public static ValueCase[] allValues() {
        return (ValueCase[]) values().clone();
    }

    @Override
    public final int a() {
        return this.number;
    }
}

/*
 * Maps the three home tabs to the indexes used with getTabAt; from reverses getValue and throws
 * IllegalArgumentException for any index outside 0 to 2.
 */
package com.zensarix.model.nav;

public enum TabPosition {
    HOME(0), SAFEWALK(1), INBOX(2);

    private int value;

    TabPosition(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TabPosition from(int index) {
        switch (index) {
            case 0:
                return HOME;
            case 1:
                return SAFEWALK;
            case 2:
                return INBOX;
            default:
                throw new IllegalArgumentException("invalid tab position: " + index);
        }
    }
}

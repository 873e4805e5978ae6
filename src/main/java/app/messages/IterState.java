package app.messages;

/**
 * Represents the internal state of the Iterator.
 */
enum IterState {
    READY,
    NOT_READY,
    DONE,
    FAILED;

    public static IterState[] getValues() {
        // Returns a fresh copy, so changes to it affect no other caller.
        return (IterState[]) values().clone();
    }
}

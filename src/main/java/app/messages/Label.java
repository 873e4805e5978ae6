/*
 * Wraps a text value by passing it to LabelBase's constructor.
 */
package app.messages;

public final class Label extends LabelBase {
    public Label(String text) { super(text); }
}

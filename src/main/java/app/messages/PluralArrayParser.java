/*
 * Parses a PluralArray by passing the input and registry to its stream constructor.
 */
package app.messages;

final class PluralArrayParser extends oD {
    @Override
    public final Object a(oT input,
            rm extensionRegistry)
            throws rZ {
        return new PluralArray(input, extensionRegistry, (byte) 0);
    }

}

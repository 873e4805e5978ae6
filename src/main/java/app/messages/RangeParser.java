/*
 * Produces each Range by running Range's stream constructor on the input and registry.
 */
package app.messages;

final class RangeParser extends oD {
    @Override
    public Object a(oT input, rm extensionRegistry) throws rZ {
        return new Range(input, extensionRegistry, (byte) 0);
    }
}

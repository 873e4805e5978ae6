/*
 * Produces each Batch by running Batch's stream constructor on the input and registry.
 */
package app.messages;

final class BatchParser extends oD {
    @Override
    public Object a(oT input, rm extensionRegistry) throws rZ {
        return new Batch(input, extensionRegistry, (byte) 0);
    }
}

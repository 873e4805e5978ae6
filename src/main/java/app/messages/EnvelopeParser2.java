/*
 * Produces each Envelope2 by running Envelope2's stream constructor on the input and registry.
 */
package app.messages;

final class EnvelopeParser2 extends oD {
    @Override
    public Object a(oT input, rm extensionRegistry) throws rZ {
        return new Envelope2(input, extensionRegistry, (byte) 0);
    }
}

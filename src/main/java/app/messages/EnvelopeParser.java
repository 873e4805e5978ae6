/*
 * Builds each Envelope that PARSER reads via its stream constructor.
 */
package app.messages;

final class EnvelopeParser extends oD {
    @Override
    public final Object a(oT input, rm registry) throws rZ {
        return new Envelope(input, registry, (byte) 0);
    }
}

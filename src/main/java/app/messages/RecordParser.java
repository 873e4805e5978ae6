/*
 * Builds each Record that Record.PARSER reads via its stream constructor.
 */
package app.messages;

final class RecordParser extends oD {
    @Override
    public final Object a(oT input, rm registry) throws rZ {
        return new Record(input, registry, (byte) 0);
    }
}

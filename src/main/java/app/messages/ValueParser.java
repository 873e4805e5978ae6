/*
 * Parser held in Value2.PARSER; each parsePartialFrom call runs Value2's stream constructor on the
 * input.
 */
package app.messages;

final class ValueParser extends AbstractParser {
    ValueParser() {
    }

    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new Value2(input, extensionRegistry, (byte) 0);
    }
}

/*
 * Parser held in EmptyValue.PARSER; each parsePartialFrom call builds a new EmptyValue by running
 * its stream constructor.
 */
package app.messages;

final class EmptyValueParser extends AbstractParser {
    EmptyValueParser() {
    }

    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new EmptyValue(input, extensionRegistry, (byte) 0);
    }
}

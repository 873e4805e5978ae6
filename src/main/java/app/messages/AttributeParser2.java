/*
 * Parses Attribute2 messages by handing input and registry to its stream constructor.
 */
package app.messages;

final class AttributeParser2 extends oD {

    @Override
    public final Object a(final oT input,
                          final rm extensionRegistry)
            throws rZ {
        return new Attribute2(input, extensionRegistry);
    }
}

/*
 * Parser whose a() decodes a Configuration2 using the message's stream-reading constructor.
 */
package app.messages;

final class ConfigurationParser extends oD {
    @Override
    public final Object a(final oT input, final rm extensionRegistry) throws rZ {
        return new Configuration2(input, extensionRegistry, (byte)0);
    }
}

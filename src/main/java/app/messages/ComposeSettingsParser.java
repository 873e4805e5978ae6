/*
 * Parser whose a() builds a ComposeSettings by running its stream-reading constructor on the given
 * input.
 */
package app.messages;

final class ComposeSettingsParser extends oD {
    @Override
    public final Object a(oT input, rm extensionRegistry) throws rZ {
        return new ComposeSettings(input, extensionRegistry, (byte) 0);
    }
}

/*
 * Builds each TextValue from input through its package parsing constructor.
 */
package app.messages;

final class TextValueParser extends oD
{
	@Override
	public final Object a(oT input, rm extensionRegistry)
		throws rZ
	{
		return new TextValue(input, extensionRegistry, (byte)0);
	}
}

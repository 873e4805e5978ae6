/*
 * Builds each BytesValue from input through its package parsing constructor.
 */
package app.messages;

final class BytesValueParser extends oD
{
	@Override
	public final Object a(oT input, rm extensionRegistry)
		throws rZ
	{
		return new BytesValue(input, extensionRegistry, (byte)0);
	}
}

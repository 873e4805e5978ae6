/*
 * Builds each Container2 from input through its package parsing constructor.
 */
package app.messages;

final class ContainerParser extends oD
{
	@Override
	public final Object a(oT input, rm extensionRegistry)
		throws rZ
	{
		return new Container2(input, extensionRegistry, (byte)0);
	}
}

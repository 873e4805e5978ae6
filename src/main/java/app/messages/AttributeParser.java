/*
 * Creates each Attribute by running Attribute's parsing constructor on the input.
 */
package app.messages;

final class AttributeParser extends oD {
  @Override
  public final Object a(oT input, rm extensionRegistry) throws rZ {
    return new Attribute(input, extensionRegistry, (byte)0);
  }
}

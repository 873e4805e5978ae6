/*
 * Parses a Group by passing the input and the registry to Group's stream constructor.
 */
package app.messages;

final class GroupParser
    extends oD {
  @Override
  public final Object a(
      oT input,
      rm extensionRegistry)
      throws rZ {
    return new Group(input, extensionRegistry, (byte) 0);
  }
}

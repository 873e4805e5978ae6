/*
 * Parses an Entry by handing the input and the extension registry to Entry's stream constructor.
 */
package app.messages;

final class EntryParser
    extends oD {
  @Override
  public final Object a(
      oT input,
      rm extensionRegistry)
      throws rZ {
    return new Entry(input, extensionRegistry, (byte) 0);
  }
}

/*
 * Parser behind Item.PARSER; each call runs Item's stream-reading constructor.
 */
package app.messages;

final class ItemParser extends ParserBase
{
  @Override
  public final Object parsePartial(CodedReader input, ExtensionLookup extensions)
    throws InvalidMessageException
  {
    return new Item(input, extensions, (byte)0);
  }
}

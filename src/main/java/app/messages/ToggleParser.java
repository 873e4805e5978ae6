/*
 * Supplies the parsing entry behind Toggle.PARSER by delegating each call to the stream
 * constructor of Toggle.
 */
package app.messages;

final class ToggleParser extends AbstractParser {
  @Override
  public final Object parsePartialFrom(CodedInput input, ExtensionRegistry extensionRegistry) throws ParseException {
    return new Toggle(input, extensionRegistry, (byte) 0);
  }
}

/*
 * Supplies the parsing entry behind Options.PARSER by delegating each call to the stream
 * constructor of Options.
 */
package app.messages;

final class OptionsParser extends AbstractParser {
  @Override
  public final Object parsePartialFrom(CodedInput input, ExtensionRegistry extensionRegistry) throws ParseException {
    return new Options(input, extensionRegistry, (byte) 0);
  }
}

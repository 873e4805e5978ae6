/*
 * Parses a Group2 by passing the reader and extension registry to Group2's parsing constructor.
 */
package app.messages;

final class GroupParser2 extends
    AbstractMessageParser {
  @Override
  public final Object parsePartialFrom(CodedReader input,
                             ExtensionLookup extensionRegistry)
      throws InvalidMessageException {
    return new Group2(input, extensionRegistry, (byte) 0);
  }
}

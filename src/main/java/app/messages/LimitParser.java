/*
 * Creates each Limit by running Limit's parsing constructor on the input.
 */
package app.messages;

final class LimitParser extends oD {
  @Override
  public final Object a(oT input, rm extensionRegistry) throws rZ {
    return new Limit(input, extensionRegistry, (byte)0);
  }
}

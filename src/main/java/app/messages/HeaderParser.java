/*
 * Creates each Header2 by running its stream-parsing constructor on the given input and extension
 * registry.
 */
package app.messages;

import app.messages.oD;
import app.messages.oT;
import app.messages.rZ;
import app.messages.rm;

final class HeaderParser extends oD {
  @Override
  public final Object a(oT input,
      rm extensionRegistry)
      throws rZ {
    return new Header2(input, extensionRegistry, (byte) 0);
  }
}

/*
 * Builds a KeyValue by running its parsing constructor on the given input and registry.
 */
package app.messages;

final class KeyValueParser extends oD {
   @Override
   public final Object a(oT input, rm registry) throws rZ {
      return new KeyValue(input, registry, (byte)0);
   }
}

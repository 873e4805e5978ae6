/*
 * Builds a Record2 by running its parsing constructor on the given input and registry.
 */
package app.messages;

final class RecordParser2 extends oD {
   @Override
   public final Object a(oT input, rm registry) throws rZ {
      return new Record2(input, registry, (byte)0);
   }
}

/*
 * Builds a Count by running its parsing constructor on the given input and registry.
 */
package app.messages;

final class CountParser extends oD {
   @Override
   public final Object a(oT input, rm registry) throws rZ {
      return new Count(input, registry, (byte)0);
   }
}

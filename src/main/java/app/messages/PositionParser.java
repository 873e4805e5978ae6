/*
 * Creates each Position by running its parsing constructor over the given input and registry.
 */
package app.messages;

final class PositionParser extends oD {
    public final Object a(oT input, rm registry) throws rZ {
        return new Position(input, registry, (byte)0);
    }
}

/*
 * Creates each Route2 by running its parsing constructor over the given input and registry.
 */
package app.messages;

final class RouteParser extends oD {
    public final Object a(oT input, rm registry) throws rZ {
        return new Route2(input, registry, (byte)0);
    }
}

/*
 * Parser whose a() builds a ListingItem straight from input through its stream constructor.
 */
package app.messages;

final class ListingItemParser extends oD {
    @Override
    public final Object a(
            oT input,
            rm extensionRegistry)
            throws rZ {
        return new app.messages.ListingItem(input, extensionRegistry, (byte) 0);
    }
}

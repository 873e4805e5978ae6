/*
 * Parser whose a() creates a ListingResponse directly from input through its stream constructor.
 */
package app.messages;

final class ListingResponseParser extends oD {
    @Override
    public final Object a(
            oT input,
            rm extensionRegistry)
            throws rZ {
        return new app.messages.ListingResponse(input, extensionRegistry, (byte) 0);
    }
}

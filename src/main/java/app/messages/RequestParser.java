/*
 * Builds a Request2 by handing the input and registry to its reading constructor.
 */
package app.messages;

final class RequestParser extends oD {
    RequestParser() {
    }

    @Override
    public final Object a(oT input, rm extensionRegistry) throws rZ {
        return new Request2(input, extensionRegistry, (byte) 0);
    }
}

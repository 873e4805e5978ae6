/*
 * Builds a Batch2 by passing the input and registry to its reading constructor.
 */
package app.messages;

final class BatchParser2 extends oD {
    BatchParser2() {
    }

    @Override
    public final Object a(oT input, rm extensionRegistry) throws rZ {
        return new Batch2(input, extensionRegistry, (byte) 0);
    }
}

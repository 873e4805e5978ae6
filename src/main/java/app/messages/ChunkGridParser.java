/*
 * Parser that builds each ChunkGrid by calling its stream-reading constructor directly.
 */
package app.messages;

import app.messages.oD;
import app.messages.oT;
import app.messages.rZ;
import app.messages.rm;

final class ChunkGridParser extends oD {
    @Override
    public final Object a(oT input, rm extensionRegistry) throws rZ {
        return new ChunkGrid(input, extensionRegistry);
    }
}

/*
 * Parser that builds each ChunkInfo by calling its stream-reading constructor directly.
 */
package app.messages;

import app.messages.oD;
import app.messages.oT;
import app.messages.rZ;
import app.messages.rm;

final class ChunkInfoParser extends oD {
    @Override
    public final Object a(oT input, rm extensionRegistry) throws rZ {
        return new ChunkInfo(input, extensionRegistry);
    }
}

/*
 * Parser that turns a stream and a registry into a Part2 through its reading constructor.
 */
package app.messages;

import app.messages.oD;
import app.messages.oT;
import app.messages.rZ;
import app.messages.rm;

final class PartParser extends oD {

    @Override
    public final Object a(oT input, rm registry) throws rZ {
        return new Part2(input, registry, (byte) 0);
    }
}

/*
 * Parser that turns a stream and a registry into a Body2 through its reading constructor.
 */
package app.messages;

import app.messages.oD;
import app.messages.oT;
import app.messages.rZ;
import app.messages.rm;

final class BodyParser extends oD {
    @Override
    public final Object a(oT input, rm registry) throws rZ {
        return new Body2(input, registry, (byte) 0);
    }
}

/*
 * Parses one object from a stream; readEntry passes parseFrom methods.
 */
package app.messages;

import java.io.IOException;
import java.io.InputStream;

interface Parser2 {
  Object parse(InputStream paramInputStream) throws IOException;
}

/*
 * Declares the position accessor that Route2 and RouteBuilder both provide.
 */
package app.messages;

public interface RouteOrBuilder extends st {
    Position getPosition();
}

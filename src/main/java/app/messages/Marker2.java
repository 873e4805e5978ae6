/*
 * Declares an empty package-private final class with no members.
 */
package app.messages;

final class Marker2 {
}

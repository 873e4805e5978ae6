/*
 * Declares an empty package-private class with no members.
 */
package app.messages;

final class EmptyHolder {
}

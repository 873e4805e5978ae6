/*
 * An empty package-private class with no members.
 */
package app.messages;

final class Constants2 {}

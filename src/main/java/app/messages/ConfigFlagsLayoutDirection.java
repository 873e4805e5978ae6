/*
 * Empty package-private final class that declares no fields, methods or constructors.
 */
package app.messages;

final class ConfigFlagsLayoutDirection {}

package app.messages;

/**
 * Defines how Munger outputs messages.
 */
public interface Logger2 {
  /**
   * Callers may also pass a finished string with no parameters.
   */
  void log (String format, Object... params);
}

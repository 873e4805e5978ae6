/*
 * Holds a string together with a present flag. An absent value stores "" and not null, so callers
 * must test present before using value.
 */
package app.messages;

public final class OptionalString {
  public static final OptionalString ABSENT = new OptionalString();
  
  public final boolean present;
  
  public final String value;
  
  public OptionalString(String paramString) { this(true, paramString); }
  
  public OptionalString() { this(false, ""); }
  
  private OptionalString(boolean paramBoolean, String paramString) {
    this.present = paramBoolean;
    this.value = paramString;
  }
}

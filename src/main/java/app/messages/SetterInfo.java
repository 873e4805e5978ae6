/*
 * Setter method name and parameter type descriptor recorded for one prop.
 */
package app.messages;

public final class SetterInfo {
  public final String setterName;
  
  public final String type;
  
  SetterInfo(String paramString1, String paramString2) {
    this.setterName = paramString1;
    this.type = paramString2;
  }
}

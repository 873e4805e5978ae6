/*
 * Keeps one configuration's resources in insertion order, keyed by each resource's spec, and
 * reports duplicate specs. It also offers static string helpers: a lenient "%s" formatter, escape
 * and unescape through StringCodec, and an identity Mapper.
 */
package app.messages;

import com.fullstory.dexmunger.InstructionRewriter;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ResourceTable2 {
  /**
   * LinkedHashMap keeps entries in the order they were added.
   */
  private final Map entries = new LinkedHashMap<Object, Object>();
  
  private final ResourceConfig owner;
  
  public ResourceTable2(ResourceConfig paramResourceConfig) { this.owner = paramResourceConfig; }
  
  public static Mapper identityFunction() { return IdentityMapper.INSTANCE; }
  
  /**
   * Never lets toString throw. On an exception it logs a warning and returns the class name,
   * identity hash and exception class in angle brackets.
   */
  private static String safeToString(Object paramObject) {
    if (paramObject == null)
      return "null"; 
    try {
      return paramObject.toString();
    } catch (Exception exception) {
      String str1 = paramObject.getClass().getName();
      String str2 = Integer.toHexString(System.identityHashCode(paramObject));
      StringBuilder stringBuilder = new StringBuilder(String.valueOf(str1).length() + 1 + String.valueOf(str2).length());
      stringBuilder.append(str1).append('@').append(str2);
      String str3 = stringBuilder.toString();
      Logger.getLogger("com.google.common.base.Strings")
        .log(Level.WARNING, (new StringBuilder(String.valueOf(str3).length() + 35))
          .append("Exception during lenientFormat for ")
          .append(str3)
          .toString(), exception);
      String str4 = exception.getClass().getName();
      stringBuilder = new StringBuilder(9 + String.valueOf(str3).length() + String.valueOf(str4).length());
      stringBuilder.append("<").append(str3).append(" threw ").append(str4).append(">");
      return stringBuilder.toString();
    } 
  }
  
  public static String escape(String paramString) { return StringCodec.escape(paramString); }
  
  // Replaces each "%s" with the next argument; leftover arguments are appended in brackets
  public static String lenientFormat(String paramString, Object... paramVarArgs) {
    // A null template becomes "null" rather than throwing.
    String str = String.valueOf(paramString);
    for (int b1 = 0; b1 < paramVarArgs.length; b1++)
      paramVarArgs[b1] = safeToString(paramVarArgs[b1]); 
    // Reserves about 16 characters per argument to limit resizing.
    StringBuilder stringBuilder = new StringBuilder(str.length() + paramVarArgs.length * 16);
    int i = 0;
    int b2 = 0;
    while (b2 < paramVarArgs.length) {
      int k = str.indexOf("%s", i);
      if (k == -1)
        break; 
      stringBuilder.append(str, i, k);
      stringBuilder.append(paramVarArgs[b2]);
      i = k + 2;
      b2++;
    } 
    stringBuilder.append(str, i, str.length());
    // Extra arguments are appended after the text. For example "x=%s" with 1, 2 and 3 gives "x=1
    // [2, 3]", while "%s+%s" with only 1 gives "1+%s".
    if (b2 < paramVarArgs.length) {
      stringBuilder.append(" [");
      stringBuilder.append(paramVarArgs[b2++]);
      while (b2 < paramVarArgs.length) {
        stringBuilder.append(", ");
        stringBuilder.append(paramVarArgs[b2++]);
      } 
      stringBuilder.append(']');
    } 
    return stringBuilder.toString();
  }
  
  public static String unescape(String paramString) { return StringCodec.unescape(paramString); }
  
  public void add(XmlEntryProcessor paramXmlEntryProcessor) throws ResourceException { add(paramXmlEntryProcessor, false); }
  
  /**
   * The flag allows a duplicate spec to replace the earlier entry without an error.
   */
  public void add(XmlEntryProcessor paramXmlEntryProcessor, boolean paramBoolean) throws ResourceException {
    InstructionRewriter instructionRewriter = paramXmlEntryProcessor.getDexFile();
    // put runs before the check, so on a rejected duplicate the new entry has already replaced the
    // old one when the exception is thrown. The message shows this table through toString, which
    // is the owner's text.
    if (this.entries.put(instructionRewriter, paramXmlEntryProcessor) != null && !paramBoolean)
      throw new ResourceException(String.format("Multiple resources: spec=%s, config=%s", new Object[] { instructionRewriter, this })); 
  }
  
  public ResourceConfig getOwner() { return this.owner; }
  
  @Override
  public String toString() { return this.owner.toString(); }
}

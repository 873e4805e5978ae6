/*
 * Decodes a resources.arsc stream and adds to a ResourceIndex each file resource whose path
 * ModulePaths.isSkippableAsset accepts, plus each id-type entry. Two private fields are found by
 * reflection once at class load. If either was not found, collect throws before decoding anything,
 * so nothing is indexed.
 */
package app.messages;

import com.fullstory.dexmunger.InstructionRewriter;
import com.fullstory.dexmunger.TypefaceLog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Set;

public final class ResourceReflection {
  /**
   * Both fields stay null when the lookup fails or the field has an unexpected type, and that null
   * is what sets reflectionFailed.
   */
  private static final Field valuePathField;
  
  private static final Field typeField;
  
  private static final boolean reflectionFailed;
  
  // Reads the path field of file values and the type field of values files by reflection
  static  {
    Field field1 = null;
    try {
      // setAccessible runs before the type check, and a field of any other type is not kept.
      Field field = ResFileValue.class.getDeclaredField("a");
      if (field != null) {
        field.setAccessible(true);
        if (field.getType() == String.class)
          field1 = field; 
      } 
    } catch (NoSuchFieldException noSuchFieldException) {
      noSuchFieldException.printStackTrace();
    } 
    Field field2 = null;
    try {
      Field field = ResValuesFile.class.getDeclaredField("a");
      if (field != null) {
        field.setAccessible(true);
        if (field.getType() == ResTypeSpec.class)
          field2 = field; 
      } 
    } catch (NoSuchFieldException noSuchFieldException) {
      noSuchFieldException.printStackTrace();
    } 
    valuePathField = field1;
    typeField = field2;
    reflectionFailed = (valuePathField == null || typeField == null);
  }
  
  /**
   * Any failure while reading the field is printed and turned into null, so callers must handle a
   * null result.
   */
  private static ResTypeSpec readType(ResValuesFile paramResValuesFile) {
    try {
      return (ResTypeSpec)typeField.get(paramResValuesFile);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
      return null;
    } 
  }
  
  private static String readPath(ResFileValue paramResFileValue) {
    try {
      return (String)valuePathField.get(paramResFileValue);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
      return null;
    } 
  }
  
  /**
   * Reads the spec's id, type name and package once, then checks each of its resources. Only file
   * values are examined; the rest are skipped without logging. A file value that is not accepted
   * is logged as not tracked.
   */
  private static void collectEntry(ResourceIndex paramResourceIndex, XmlEntryProcessor paramXmlEntryProcessor) {
    InstructionRewriter instructionRewriter = paramXmlEntryProcessor.getDexFile();
    int i = instructionRewriter.getId().value;
    String str1 = instructionRewriter.getType().getName();
    ResourcePackage resourcePackage = instructionRewriter.getPackage();
    for (XmlEntryProcessor resource : (Set<XmlEntryProcessor>) instructionRewriter.listResources()) {
      if (resource.getContext() instanceof ResFileValue) {
        ResFileValue fileValue = (ResFileValue)resource.getContext();
        String str3 = readPath(fileValue);
        if (fileValue != null && ModulePaths.isSkippableAsset(str1, str3)) {
          paramResourceIndex.addEntry(new AssetKey(resourcePackage
                .getName(), str1, str3, i));
          continue;
        } 
        TypefaceLog.printLine((new StringBuilder(44 + String.valueOf(str1).length() + String.valueOf(str3).length()))
            .append("Not tracking resource type '")
            .append(str1)
            .append("' with path ")
            .append(str3)
            .toString());
      } 
    } 
  }
  
  public static void collect(InputStream paramInputStream, ResourceIndex paramResourceIndex) throws ResourceException {
    if (reflectionFailed)
      throw new RuntimeException((new StringBuilder(87)).append("Reflection failed: RES_FILE_VALUE_M_PATH_FIELD=").append(valuePathField).append("; RES_VALUES_FILE_M_TYPE_FIELD=").append(typeField).toString()); 
    ArscData arscData = ArscDecoder.decode(paramInputStream, true, true);
    // The decoded table is handed to the index before any entries are added.
    paramResourceIndex.setDexFile(arscData);
    for (ResourcePackage resourcePackage : arscData.getPackages()) {
      for (XmlEntryProcessor xmlEntryProcessor : (Set<XmlEntryProcessor>) resourcePackage.listResources())
        collectEntry(paramResourceIndex, xmlEntryProcessor); 
      // Entries from values files are added only when the file's type name is "id". A null type,
      // from failed reflection, is skipped.
      for (ResValuesFile valuesFile : (Collection<ResValuesFile>) resourcePackage.listValuesFiles()) {
        ResTypeSpec typeSpec = readType(valuesFile);
        if (typeSpec != null && typeSpec.getName().equals("id"))
          for (XmlEntryProcessor xmlEntryProcessor : (Set<XmlEntryProcessor>) valuesFile.listResources()) {
            paramResourceIndex.addEntry(new AssetKey(resourcePackage
                  .getName(), "id", xmlEntryProcessor.getDexFile().getName(), xmlEntryProcessor
                  .getDexFile().getId().value));
          }  
      } 
    } 
  }
}

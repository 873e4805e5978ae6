/*
 * Immutable key for one resource or asset: package, type, entry name, index and asset path. It
 * also holds an int id that is looked up once in the constructor from StringIdRegistry.internEntry
 * using all five values.
 */
package app.messages;

public class AssetKey {
  private final String resourcePackage;
  
  private final String resourceType;
  
  private final String entryName;
  
  private final int index;
  
  private final String assetPath;
  
  private final int id;
  
  /**
   * The asset path defaults to the entry name, so a key built with four arguments has the same
   * string in both fields.
   */
  public AssetKey(String paramString1, String paramString2, String paramString3, int paramInt) { this(paramString1, paramString2, paramString3, paramInt, paramString3); }
  
  public AssetKey(String paramString1, String paramString2, String paramString3, int paramInt, String paramString4) {
    this.resourcePackage = paramString1;
    this.resourceType = paramString2;
    this.entryName = paramString3;
    this.index = paramInt;
    this.assetPath = paramString4;
    // The id is derived from every constructor argument, not only the index, so it can differ from
    // the index. ResourceScanner logs the case where it does.
    this.id = StringIdRegistry.internEntry(paramString1, paramString2, paramString3, paramInt, paramString4);
  }
  
  public final String getResourcePackage() { return this.resourcePackage; }
  
  public final String getResourceType() { return this.resourceType; }
  
  public final String getEntryName() { return this.entryName; }
  
  public final String getAssetPath() { return this.assetPath; }
  
  public final int getId() { return this.id; }
  
  public final int getIndex() { return this.index; }
}

/*
 * Builds a ResourceIndex for the input archive in two passes. The first streams every zip entry
 * and adds each one that the resolver maps to an asset, numbering them from 1. The second reopens
 * the archive and adds resource entries, either from the bundle tables or from resources.arsc,
 * depending on isBundle.
 */
package app.messages;

import com.fullstory.dexmunger.DexMunger$Options;
import com.fullstory.dexmunger.TypefaceLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public final class ResourceScanner {
  private final ModulePaths resolver;
  
  public ResourceScanner(ModulePaths paramModulePaths) { this.resolver = paramModulePaths; }
  
  public final ResourceIndex scan(DexMunger$Options paramDexMunger$Options) throws ResourceException, IOException {
    ResourceIndex resourceIndex = new ResourceIndex();
    // The counter advances only when an asset is added. With entries a, a and b, a gets 1, the
    // duplicate is skipped and b gets 2.
    int i = 1;
    try (FileInputStream fileInputStream = new FileInputStream(paramDexMunger$Options.in);
        ZipInputStream zipInputStream = new ZipInputStream(fileInputStream)) {
      ZipEntry zipEntry;
      while ((zipEntry = zipInputStream.getNextEntry()) != null) {
        String str1 = zipEntry.getName();
        OptionalString optionalString = this.resolver.resolveAssetRef(str1);
        if (optionalString.present) {
          // The resolved prefix is stripped so assets are keyed by their path without the module
          // prefix.
          String str2 = ModulePaths.stripPrefix(str1, optionalString.value);
          if (resourceIndex.getEntry(str2) != null) {
            System.out.println((new StringBuilder(26 + String.valueOf(str2).length()))
                .append("Skipping duplicate asset '")
                .append(str2)
                .append("'")
                .toString());
            continue;
          } 
          // Assets have no package and use the stripped path as both entry and asset path.
          AssetKey assetKey = new AssetKey(null, "asset", str2, i);
          // A mismatch is only logged; the key is still added with the registry's id.
          if (i != assetKey.getId())
            TypefaceLog.printIfActive((new StringBuilder(59 + String.valueOf(str2).length()))
                .append("Incorrect asset mapping for '")
                .append(str2)
                .append("' - expected ")
                .append(i)
                .append(" but was ")
                .append(assetKey.getId())
                .toString()); 
          i++;
          resourceIndex.addEntry(assetKey);
        } 
      } 
    } 
    try (ZipFile zipFile1 = new ZipFile(paramDexMunger$Options.in)) {
      if (paramDexMunger$Options.isBundle) {
        BundleResourceReader.collectBundle(zipFile1, resourceIndex);
      } else {
        ZipEntry zipEntry = zipFile1.getEntry("resources.arsc");
        // An APK without resources.arsc keeps only the assets from the first pass.
        if (zipEntry != null)
          ResourceReflection.collect(zipFile1.getInputStream(zipEntry), resourceIndex); 
      } 
    } 
    return resourceIndex;
  }
}

/*
 * Reads resource tables from an app bundle zip and adds their entries to a ResourceIndex as
 * AssetKeys. collectBundle finds every "resources.pb" entry, parses each with the bundle protobuf
 * types, and remembers each entry's directory prefix. It then flattens every table into symbol
 * references and groups them by package name. Each symbol is turned into keys for id-type entries
 * and for file paths accepted by ModulePaths.isSkippableAsset. readEntry is the shared step that
 * opens one zip entry and hands its stream to a parser.
 */
package app.messages;

import com.fullstory.dexmunger.TypefaceLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class BundleResourceReader {
  /**
   * Suffix matched against entry paths; its string length is also used to cut the file name off to
   * get a module prefix.
   */
  private static ZipPath resourcesPb = ZipPath.create("resources.pb");
  
  public static DocumentNodeImpl readBundle(ZipFile paramZipFile, String paramString) {
    ZipPath zipPath = ZipPath.create(paramString);
    return new DocumentNodeImpl((Reference)readEntry(paramZipFile, zipPath, Reference::parseFrom));
  }
  
  /**
   * A missing entry raises InvalidBundleException rather than returning null. I/O failures are
   * wrapped as UncheckedIOException, so callers see only unchecked exceptions. The stream is
   * closed before the parsed object is returned.
   */
  private static Object readEntry(ZipFile paramZipFile, ZipPath paramZipPath, Parser2 paramParser2) {
    ZipEntry zipEntry = paramZipFile.getEntry(paramZipPath.toString());
    if (zipEntry == null)
      throw (InvalidBundleException)InvalidBundleException.builder().withMessage("File '%s' not found.", new Object[] { paramZipPath }).build(); 
    try {
      try (InputStream inputStream = paramZipFile.getInputStream(zipEntry)) {
        return paramParser2.parse(inputStream);
      } 
    } catch (IOException iOException) {
      throw new UncheckedIOException((new StringBuilder(83 + String.valueOf(paramZipPath).length()))
          .append("Error occurred when trying to read file '")
          .append(paramZipPath)
          .append("' from bundle.")
          .toString(), iOException);
    } 
  }
  
  /**
   * Walks body, item and file, returning null as soon as any level is unset, so only file-valued
   * config entries yield a path.
   */
  private static String pathOf(Envelope paramEnvelope) {
    if (!paramEnvelope.hasBody())
      return null; 
    Value3 value3 = paramEnvelope.getBody();
    if (!value3.hasItem())
      return null; 
    Item item = value3.getItem();
    if (!item.hasFile())
      return null; 
    return item.getFile().getPath();
  }
  
  /**
   * Works in three stages: parse every matching table with its prefix, expand every table into
   * per-symbol records, then group them by package and index each symbol.
   */
  public static void collectBundle(ZipFile paramZipFile, ResourceIndex paramResourceIndex) {
    // Only entries whose path ends with the segments of "resources.pb"
    FrozenList memberRefs = (FrozenList)VersionCode.streamFiles(paramZipFile)
      .filter(paramZipPath -> {
          // A path with fewer segments than the suffix cannot end with it.
          if (resourcesPb.segments().size() > paramZipPath.segments().size())
            return false; 
          FrozenList pathSegments = paramZipPath.segments();
          FrozenList suffixSegments = resourcesPb.segments();
          // Compares segments from the last one backwards. For "base/resources.pb" the last
          // segment "resources.pb" matches, so the entry is kept.
          for (int b = 0; b < resourcesPb.segments().size(); b++) {
            if (!((String)suffixSegments.get(suffixSegments.size() - b - 1)).equals(pathSegments.get(pathSegments.size() - b - 1)))
              return false; 
          } 
          return true;
        })
      .map(paramZipPath -> {
          Group2 group2 = (Group2)readEntry(paramZipFile, paramZipPath, Group2::parseFrom);
          String str = paramZipPath.toString();
          // Drops the trailing file name to leave the module prefix. "base/resources.pb" is 17
          // characters and "resources.pb" is 12, so this keeps the first 5, giving "base/".
          str = str.substring(0, str.length() - resourcesPb.toString().length());
          return new MemberRef(group2, str);
        })
      .collect(FrozenList.collector());
    List list = new ArrayList();
    Iterator iterator = memberRefs.elementIterator();
    while (iterator.hasNext()) {
      MemberRef memberRef = (MemberRef)iterator.next();
      list.addAll((FrozenList)DensityTable.streamEntries(memberRef.owner).map(paramTableEntry -> new SymbolRef(paramTableEntry, memberRef.prefix)).collect(FrozenList.collector())); 
    } 
    // Groups the symbols by their package name, which the loop below passes as the package of each
    // AssetKey.
    GroupedEntries groupedEntries = (GroupedEntries)list.stream().collect(ImmutableCollectors.collectingAndThenOf((Function<SymbolRef, String>) paramSymbolRef -> paramSymbolRef.owner.getPackage().getName()));
    Iterator iterator1 = groupedEntries.keys().elementIterator();
    while (iterator1.hasNext()) {
      String str = (String)iterator1.next();
      groupedEntries.get(str).forEach((Consumer<SymbolRef>) paramSymbolRef -> {
            String str1 = paramSymbolRef.name;
            TableEntry tableEntry = paramSymbolRef.owner;
            String str2 = tableEntry.getType().getName();
            String str3 = null;
            // Finds the path stored under the config equal to the default configuration, taking
            // the first match. It stays null when there is none or when that value is not a file.
            for (Envelope envelope : (Iterable<Envelope>) tableEntry.getEntry().getConfigValues()) {
              if (envelope.getHeader().equals(Configuration2.getDefaultInstance())) {
                str3 = pathOf(envelope);
                break;
              } 
            } 
            // Id-type entries are added once, with the entry name as both entry and path, whatever
            // their config values hold.
            if ("id".equals(str2)) {
              String str4 = tableEntry.getEntry().getName();
              paramResourceIndex.addEntry(new AssetKey(str, str2, str4, tableEntry.getResourceId().getFullId(), str4));
            } 
            for (Envelope envelope : (Iterable<Envelope>) tableEntry.getEntry().getConfigValues()) {
              String str4 = pathOf(envelope);
              if (str4 != null)
                if (ModulePaths.isSkippableAsset(str2, str4)) {
                  // The asset path joins the symbol's name with the default-config path, or with
                  // this config's own path when no default path was found.
                  String str5 = str1 + str3;
                  if (str3 == null)
                    str5 = str1 + str4; 
                  paramResourceIndex.addEntry(new AssetKey(str, str2, str4, tableEntry.getResourceId().getFullId(), str5));
                } else {
                  TypefaceLog.printLine((new StringBuilder(44 + String.valueOf(str2).length() + String.valueOf(str4).length()))
                      .append("Not tracking resource type '")
                      .append(str2)
                      .append("' with path ")
                      .append(str4)
                      .toString());
                  // This returns from the lambda, so the symbol's remaining config values are
                  // skipped; later symbols are still processed.
                  return;
                }  
            } 
          });
    } 
  }
}

/*
 * Works out the path prefixes for the modules in an input archive. A plain archive has one empty
 * prefix. A bundle has "base/" plus one prefix for each dynamic feature module found through its
 * manifest. The instance lists are used to test which module owns a resource or asset path, and
 * the static helpers give fixed prefixes and filename tests that need no instance.
 */
package app.messages;

import com.fullstory.dexmunger.DexMunger;
import com.fullstory.dexmunger.TypefaceLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ModulePaths {
    private final List prefixes = new ArrayList();
    private final List dexDirs = new ArrayList();
    public ModulePaths(DexMunger.Options options) throws IOException {
        // In a non-bundle archive the single empty prefix makes "res/" and "assets/" at the root
        // count as belonging to the module.
        if (!options.isBundle) {
            prefixes.add("");
            dexDirs.add("");
            return;
        }
        // "base/" is listed first, so it is tried first in every prefix search.
        prefixes.add("base/");
        dexDirs.add("base/dex/");
        for (String featureName : (List<String>) findFeatureModules(options.in)) {
            prefixes.add(featureName);
            dexDirs.add(featureName + "dex/");
        }
    }
    public static String basePrefix(DexMunger.Options options) {
        return options.isBundle ? "base/" : "";
    }
    /**
     * The prefix length is cut off without checking that the string starts with it, so callers
     * must pass a prefix taken from that string. For example, "base/res/layout/a.xml" with "base/"
     * gives "res/layout/a.xml". An empty prefix gives the string unchanged and logs nothing.
     */
    public static String stripPrefix(String string, String string2) {
        if (string2 == null) {
            return string;
        }
        String string3 = string.substring(string2.length());
        if (!string.equals(string3)) {
            TypefaceLog.printLine("Changed asset/resource name from '" + string + "' to '" + string3 + "'");
        }
        return string3;
    }

    public final List getDexDirs() {
        return dexDirs;
    }

    /**
     * This test is case-sensitive, unlike resolveAssetRef, and returns null when no module's
     * "res/" folder contains the path.
     */
    public final String resPrefixOf(String string) {
        Iterator iterator = this.prefixes.iterator();
        while (iterator.hasNext()) {
            String prefix = (String)iterator.next();
            if (!string.startsWith(prefix + "res/")) continue;
            return prefix;
        }
        return null;
    }

    public final String assetPrefixOf(String string) {
        Iterator iterator = this.prefixes.iterator();
        while (iterator.hasNext()) {
            String prefix = (String)iterator.next();
            if (!string.startsWith(prefix + "assets/")) continue;
            return prefix;
        }
        return null;
    }

    /**
     * Both the prefix test and the suffix exclusions ignore case, so "BASE/Assets/x.png" still
     * resolves to "base/".
     */
    public final OptionalString resolveAssetRef(String string) {
        String lowerCase = string.toLowerCase();
        String assetPrefix = null;
        for (Object prefix : this.prefixes) {
            if (lowerCase.startsWith(((String) prefix).toLowerCase() + "assets/")) {
                assetPrefix = (String) prefix;
                break;
            }
        }
        if (assetPrefix == null) {
            return OptionalString.ABSENT;
        }
        // Script, map, HTML, bundle and database files, and the two named property files, are
        // treated as not assets even when they sit inside an assets folder.
        if (lowerCase.endsWith(".js") 
                || lowerCase.endsWith(".js.map") 
                || lowerCase.endsWith(".html") 
                || lowerCase.endsWith(".bundle") 
                || lowerCase.endsWith(".db") 
                || lowerCase.endsWith("fs-config.properties") 
                || lowerCase.endsWith("fs-mapping.properties")) {
            return OptionalString.ABSENT;
        }
        return new OptionalString(assetPrefix);
    }

    public static boolean isImageFile(String string) {
        String lowerCase = string.toLowerCase();
        boolean isImage = lowerCase.endsWith(".png") 
                || lowerCase.endsWith(".jpg") 
                || lowerCase.endsWith(".jpeg") 
                || lowerCase.endsWith(".gif");
        return isImage;
    }
    /**
     * The first argument is compared by value with "id" and "layout" without regard to case, and
     * the second argument is tested as an image filename.
     */
    public static boolean isSkippableAsset(String string, String string2) {
        string = string.toLowerCase();
        return "id".equals(string) || "layout".equals(string) || ModulePaths.isImageFile(string2);
    }

    public static String rootPrefix(DexMunger.Options options) {
        return options.isBundle ? "base/root/" : "";
    }

    // A feature module is a top-level directory other than "base/" that has its own manifest.
    private static List findFeatureModules(File file) throws IOException {
        ArrayList arrayList = new ArrayList();
        try (ZipFile zipFile = new ZipFile(file)){
            int manifestSuffixLength = "manifest/AndroidManifest.xml".length();
            Enumeration entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry)entries.nextElement();
                if (zipEntry.isDirectory()) continue;
                String entryName = zipEntry.getName();
                if (entryName.isEmpty() || !entryName.endsWith("manifest/AndroidManifest.xml")) continue;
                // For example, "feature1/manifest/AndroidManifest.xml" leaves "feature1/", whose
                // only slash is its last character, so it is added.
                // "a/b/manifest/AndroidManifest.xml" leaves "a/b/" and is skipped because its
                // first slash comes earlier.
                String modulePath = entryName.substring(0, entryName.length() - manifestSuffixLength);
                int slashLength = modulePath.length() - 1;
                if (modulePath.equals("base/")) continue;
                if (modulePath.indexOf("/") != slashLength) continue;
                // The logged name drops the trailing slash, but the stored prefix keeps it, so
                // later prefix concatenation reads "feature1/res/".
                System.out.println("Detected dynamic feature module: " + modulePath.substring(0, slashLength));
                arrayList.add(modulePath);
            }
        }
        return arrayList;
    }
}

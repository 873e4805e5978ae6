/*
 * Reads a zip once and hashes every non-directory entry with a non-empty name that
 * AssetKind.classify reports as ASSET, RESOURCE or RESOURCE_UNTRACKED. Each kept entry is keyed by
 * its name with the classified prefix stripped, and gets two digests: sha256Entry as hex in
 * firstHashes and sha1Entry as base64 in secondHashes. When two entries strip to the same key, the
 * later one overwrites the earlier in both maps.
 */
package app.messages;

import com.fullstory.dexmunger.DigestUtil;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Contains two maps of the hashes of the asset and resource entries within a zip file, keyed by resource name.
 */
public class ZipAssetHashes {
    /**
     * Hex strings from sha256Entry, keyed by stripped resource name.
     */
    private final Map firstHashes;

    /**
     * Base64 strings from sha1Entry, keyed by the same names.
     */
    private final Map secondHashes;

    private ZipAssetHashes(Map firstHashes, Map secondHashes) {
        this.firstHashes = firstHashes;
        this.secondHashes = secondHashes;
    }

    /**
     * Builds the hashes of the asset and resource entries in the zip at the supplied location.
     */
    public static ZipAssetHashes fromZip(ModulePaths modulePaths, File zipFile) throws IOException {
        Map firstHashMap = new HashMap();
        Map secondHashMap = new HashMap();

        try (ZipFile zip = new ZipFile(zipFile)) {
            for (ZipEntry zipEntry : Collections.list(zip.entries())) {
                if (!zipEntry.isDirectory()) {
                    String name = zipEntry.getName();
                    if (!name.isEmpty()) {
                        ResourceInfo resourceInfo = AssetKind.classify(modulePaths, name);

                        // Entries of any other kind get no hashes and are absent from both maps.
                        if (resourceInfo.kind != AssetKind.ASSET && resourceInfo.kind != AssetKind.RESOURCE
                                && resourceInfo.kind != AssetKind.RESOURCE_UNTRACKED) {
                            // we skip anything that isn't an asset/resource
                            continue;
                        }

                        String imgResourceName = ModulePaths.stripPrefix(name, resourceInfo.prefix);

                        byte[] hash = DigestUtil.sha1Entry(zip, zipEntry);
                        String base64Hash = DigestUtil.toBase64(hash);
                        // put returns the value it replaced, so a second entry with the same
                        // stripped name but different bytes prints one warning here and another
                        // for the other map.
                        warnDuplicate(name, imgResourceName, base64Hash, (String) secondHashMap.put(imgResourceName, base64Hash));

                        hash = DigestUtil.sha256Entry(zip, zipEntry);
                        String hexHash = DigestUtil.toHex(hash);
                        warnDuplicate(name, imgResourceName, hexHash, (String) firstHashMap.put(imgResourceName, hexHash));
                    }
                }
            }
        }

        return new ZipAssetHashes(firstHashMap, secondHashMap);
    }

    private static void warnDuplicate(String name, String imgResourceName, String newHash, String oldHash) {
        // Only a conflicting earlier value is reported; a repeat with an identical hash stays
        // silent.
        if (oldHash != null && !newHash.equals(oldHash)) {
            System.out.println("Duplicate hash found for " + name + ": existing=" + oldHash + "; new=" + newHash + "; new file=" + imgResourceName);
        }
    }

    public final Map getFirstHashes() {
        return this.firstHashes;
    }

    public final Map getSecondHashes() {
        return this.secondHashes;
    }
}

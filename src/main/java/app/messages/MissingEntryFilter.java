package app.messages;

import com.fullstory.dexmunger.TypefaceLog;

import java.util.Set;
import java.util.zip.ZipEntry;

/**
 * Filter that returns true if a file's hash is in a supplied set of hashes to return.
 */
final class MissingEntryFilter implements EntryFilter {
    private final Set missingHashes;

    private final AssetHashIndex registry;

    public MissingEntryFilter(Set missingHashes, AssetHashIndex registry) {
        this.missingHashes = missingHashes;
        this.registry = registry;
    }

    @Override
    public final boolean accept(ZipEntry entry) {
        // The lookup uses the zip entry's full name, so image entries must carry the names given
        // to register.
        String resourceName = this.registry.hashForName(entry.getName());
        if (resourceName == null) {
            TypefaceLog.printIfActive("Unable to find hash for image name " + entry.getName());
            // An entry with no registered hash is skipped rather than uploaded.
            return false;
        }
        return this.missingHashes.contains(resourceName);
    }
}

package app.messages;

import com.fullstory.dexmunger.TypefaceLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * An index of asset hashes, together with the hash registered for each asset name.
 */
public class AssetHashIndex {
    private Set hashes;

    private Map hashesByName;

    public AssetHashIndex() {
        this.hashes = new HashSet();
        this.hashesByName = new HashMap();
    }

    /**
     * Returns the hash registered for the supplied name, or null if there is none.
     */
    public final String hashForName(String name) {
        return (String) this.hashesByName.get(name);
    }

    /**
     * Retrieves the set of hashes in the index.
     */
    public final Set getHashes() {
        return this.hashes;
    }

    /**
     * Registers a hash with the supplied name.
     *
     * @return true if the hash is new and was added; false otherwise.
     */
    public final boolean register(String hash, String name) {
        // Only a hash not seen before touches the name map. A repeated hash returns false and
        // leaves every name entry as it was, even when the name differs.
        if (this.hashes.add(hash)) {
            // A name that already had a hash is repointed to the new one. The old hash stays in
            // the set and is only logged.
            String previousHash = (String) this.hashesByName.put(name, hash);
            if (previousHash != null) {
                TypefaceLog.printIfActive("Unexpected previous hash entry for '" + name + "'; current=" + hash + "; previous=" + previousHash);
            }
            return true;
        }
        return false;
    }
}

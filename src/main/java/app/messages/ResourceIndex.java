/*
 * Collects parsed resource entries in insertion order. It also indexes them by entry name, and
 * indexes "id" entries by number so an id can be mapped back to its name. It also holds the
 * package table that XmlEntryProcessor reads when resolving references in non-bundle layouts.
 */
package app.messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceIndex {
    private PackageTable dexFile;
    private Map entriesByName;
    private List entries;
    private Map idNames;

    public ResourceIndex() {
        this.entriesByName = new HashMap();
        this.entries = new ArrayList();
        this.idNames = new HashMap();
    }

    public final AssetKey getEntry(String string) {
        // If two entries share a name, the later one replaces the earlier one here, while both
        // stay in the ordered list.
        return (AssetKey) this.entriesByName.get(string);
    }

    public final String getIdName(int n) {
        // The int is boxed to the Integer key, so the result is null for any index that no "id"
        // entry registered.
        return (String) this.idNames.get(n);
    }

    public final Collection getEntries() {
        // The live internal list is returned, so later addEntry calls show up through it.
        return this.entries;
    }

    public final void setDexFile(PackageTable packageTable) {
        this.dexFile = packageTable;
    }

    public final void addEntry(AssetKey assetKey) {
        this.entries.add(assetKey);
        this.entriesByName.put(assetKey.getEntryName(), assetKey);
        if ("id".equals(assetKey.getResourceType())) {
            int n = assetKey.getIndex();
            this.idNames.put(n, assetKey.getEntryName());
        }
    }

    public final PackageTable getDexFile() {
        return this.dexFile;
    }
}

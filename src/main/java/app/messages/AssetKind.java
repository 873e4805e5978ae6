/*
 * Sorts an archive entry path into one of four kinds and pairs it with the module prefix it was
 * found under, so later steps know which module owns the file and whether it is tracked.
 */
package app.messages;

public enum AssetKind {
    OTHER,
    ASSET,
    RESOURCE,
    RESOURCE_UNTRACKED;

    public static ResourceInfo classify(ModulePaths modulePaths,String string) {
        // Assets are checked before resources, so a path that passes the asset test never reaches
        // the resource test.
        OptionalString assetPrefix = modulePaths.resolveAssetRef(string);
        if (assetPrefix.present) {
            return new ResourceInfo(ASSET, assetPrefix.value);
        }
        String resPrefix = modulePaths.resPrefixOf(string);
        if (resPrefix != null) {
            // For example, with a bundle prefix "base/", "base/res/drawable/x.png" gives RESOURCE
            // with "base/", while "base/res/values/strings.xml" gives RESOURCE_UNTRACKED.
            if (ModulePaths.isImageFile(string)) {
                return new ResourceInfo(RESOURCE, resPrefix);
            }
            return new ResourceInfo(RESOURCE_UNTRACKED, resPrefix);
        }
        return new ResourceInfo(OTHER, "");
    }
}

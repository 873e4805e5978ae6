/*
 * Combines two jobs: static helpers that push a build's assets to a server, and an instance table
 * that resolves resource ids through packages kept by package id. uploadAll shares one thread pool
 * among all of its steps: it first asks which asset hashes the server lacks, uploads only the
 * matching images, then always uploads the resources zip and the local css zip. Resolving goes
 * resolveId, then resolveRef, then getPackage, which hands the reference to the matching package.
 */
package app.messages;

import com.fullstory.dexmunger.InstructionRewriter;
import com.fullstory.dexmunger.TypefaceLog;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResourceTable {
    /**
     * Keyed by boxed package id, as looked up in getPackage.
     */
    private final Map packagesById;
    private final Map typesById;
    private final Set pendingResources;
    private final Set pendingImages;
    private final ResourceLoader parent;
    private boolean locked;
    private String pkgName;
    private String pkgLabel;

    public ResourceTable() {
        this.packagesById = new HashMap();
        this.typesById = new HashMap();
        this.pendingResources = new LinkedHashSet();
        this.pendingImages = new LinkedHashSet();
        this.locked = false;
        new LinkedHashMap();
        new ResourceTableState();
        this.parent = null;
    }

    /**
     * With base B, build r and org o this yields B +
     * "/rec/resources?Build=r&OrgId=o&Platform=android", and the css variant adds
     * "&ElementContentType=text/css"; the values are concatenated as given.
     */
    private static URL buildUrl(String baseUrl, String rid, String fsorg, boolean categorizeCssAssets) throws MalformedURLException {
        String query = "?Build=" + rid + "&OrgId=" + fsorg + "&Platform=android";
        if (categorizeCssAssets) {
            query = query + "&ElementContentType=text/css";
        }

        return new URL(baseUrl + "/rec/resources" + query);
    }

    /**
     * Queries the server for the static asset hashes it is missing, uploads the images from 'registry' whose hashes
     * are missing, and then uploads the resources and local css files to the supplied endpoints.
     */
    public static void uploadAll(String baseUrl, String rid, String fsorg, File resources, File localCssFiles, File images, AssetHashIndex registry) throws MalformedURLException {
        long startTime = System.currentTimeMillis();
        // Up to 20 threads serve both the hash lookup and the batch uploads of every zip below.
        ExecutorService executor = Executors.newFixedThreadPool(20);

        try {
            String lookupQuery = "?OrgId=" + fsorg;
            URL hashLookupUrl = new URL(baseUrl + "/rec/newResources" + lookupQuery);
            TypefaceLog.printIfActive("Querying for missing static assets at " + hashLookupUrl + "...");

            // The returned set holds the hashes the server reports as missing, given the lookup
            // URL and the hashes registered in registry.
            HashBatchChecker hashes = new HashBatchChecker(executor);
            Set missingHashes = hashes.findMissingHashes(hashLookupUrl, registry);

            if (!missingHashes.isEmpty()) {
                TypefaceLog.printIfActive("Detected " + missingHashes.size() + " missing static assets...");
                // The filter lets through only image entries whose registered hash is in
                // missingHashes; entries with no registered hash are skipped.
                MissingEntryFilter filter = new MissingEntryFilter(missingHashes, registry);
                ZipUploader uploader = new ZipUploader(executor);
                String imgQuery = "?Build=" + rid + "&OrgId=" + fsorg + "&Platform=android";
                URL imageUploadUrl = new URL(baseUrl + "/rec/image" + imgQuery);
                TypefaceLog.printIfActive("Uploading missing static assets to " + imageUploadUrl + "...");
                uploader.upload(images, imageUploadUrl, filter);
            } else {
                TypefaceLog.printIfActive("No missing static assets to upload...");
            }

            // Resources and css are uploaded whether or not images were, and in this order; an
            // upload failure propagates out of uploadAll and skips the remaining uploads.
            ZipUploader uploader = new ZipUploader(executor);
            uploadFile(uploader, resources, buildUrl(baseUrl, rid, fsorg, false), "resources");
            uploadFile(uploader, localCssFiles, buildUrl(baseUrl, rid, fsorg, true), "local css files");
        } finally {
            // Runs even when an upload fails, so the timing is always logged and the pool is shut
            // down; each upload has already waited for its own batches.
            TypefaceLog.printIfActive("Uploading images/resources/css took " + (System.currentTimeMillis() - startTime) + "ms");
            executor.shutdown();
        }
    }

    private static void uploadFile(ZipUploader uploader, File file, URL uploadUrl, String logName) {
        if (TypefaceLog.shouldPrint()) {
            TypefaceLog.printIfActive("Uploading " + logName + " to " + uploadUrl + "...");
        } else {
            System.out.println("Uploading " + logName + "...");
        }

        // A null filter makes ZipUploader send every entry of the file.
        uploader.upload(file, uploadUrl, null);
    }

    public InstructionRewriter resolveId(int resourceId) throws ResourceException {
        // An id whose top byte is 0 gets package id 2 placed in that byte: 0x00010005 becomes
        // 0x02010005, while 0x7f010005 passes through unchanged.
        return resolveRef(new VersionCode(resourceId >> 24 == 0 ? resourceId | 33554432 : resourceId));
    }

    public InstructionRewriter resolveRef(VersionCode ref) throws ResourceException {
        // The package is chosen by the reference's majorVersion and does the actual resolving.
        return getPackage(ref.majorVersion).resolve(ref);
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public void lock(boolean force) {
        this.locked = true;
    }

    public ResourcePackage getPackage(int id) {
        try {
            ResourcePackage pkg = (ResourcePackage) this.packagesById.get(id);

            if (pkg != null) {
                return pkg;
            }

            ResourceLoader parent = this.parent;
            if (parent != null) {
                Object parentResources = parent.resources;
                throw new NullPointerException();
            }

            // With no package for the id this fails with a message such as "package: id=5".
            throw new ResourceException(String.format("package: id=%d", new Object[]{Integer.valueOf(id)}));
        } catch (Throwable th) {
            // Rethrows the ResourceException without getPackage declaring it, so callers receive
            // it unchecked.
            throw sneakyThrow(th);
        }
    }

    public String getPkgLabel() {
        return this.pkgLabel;
    }

    public boolean isLocked() {
        return this.locked;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

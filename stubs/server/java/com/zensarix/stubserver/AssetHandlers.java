// Stand-in for the app's backend server: the S3 asset bucket holding each organization's branding zip.
package com.zensarix.stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * AmazonS3Client.getObject as ZipDownloadService uses it: a path-style GET /&lt;bucket&gt;/ls&lt;orgId&gt;.zip
 * signed with the access key that credentials/?action=get hands out. The zip holds the folder
 * "ls&lt;orgId&gt;/" with the organization's "assets" files (path to JSON, or to a base64 string: an image's bytes)
 * from the data file, each parent folder as its own entry; Last-Modified is the assets' "updated" time (epoch seconds).
 */
final class AssetHandlers {
    private static final Pattern ZIP_NAME = Pattern.compile("ls(\\d+)\\.zip");
    private final Store store;

    AssetHandlers(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.open("GET " + Wire.str(store.data, "assetBucket") + "/{key}", this::zip);
    }

    private Object zip(Router.Req q) throws IOException {
        String accessKey = Wire.str(Wire.child(Wire.child(store.data, "awsCredentials"), "accessKey"), "S");
        String auth = q.header("Authorization");
        if (auth == null || !auth.startsWith("AWS4-HMAC-SHA256 Credential=" + accessKey + "/")) {
            throw new Router.Fail(403, "missing or unknown AWS access key");
        }
        Matcher m = ZIP_NAME.matcher(q.p("key"));
        JsonObject assets = m.matches() ? Wire.child(store.orgs.get(Long.parseLong(m.group(1))), "assets") : null;
        if (assets == null) throw new Router.Fail(404, "NoSuchKey " + q.p("key"));
        String root = "ls" + m.group(1) + "/";
        Set<String> written = new LinkedHashSet<>();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, com.google.gson.JsonElement> file : Wire.child(assets, "files").entrySet()) {
                String path = root + file.getKey();
                for (int at = path.indexOf('/'); at >= 0; at = path.indexOf('/', at + 1)) {
                    if (written.add(path.substring(0, at + 1))) zip.putNextEntry(new ZipEntry(path.substring(0, at + 1)));
                }
                zip.putNextEntry(new ZipEntry(path));
                zip.write(file.getValue().isJsonPrimitive() ? Base64.getDecoder().decode(file.getValue().getAsString())
                        : file.getValue().toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        Router.Reply reply = new Router.Reply(200, bytes.toByteArray());
        reply.headers.put("Last-Modified", DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).format(
                Instant.ofEpochSecond(Wire.num(assets, "updated", 0)).atZone(ZoneOffset.UTC)));
        return reply;
    }
}

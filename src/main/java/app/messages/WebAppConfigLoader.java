/*
 * Detects Capacitor, Cordova and Ionic from visited class descriptors, reports them as
 * unsupported, and reads the Capacitor config from the input archive to pick a URL scheme and
 * hostname. Callers feed descriptors to detectFramework before reportFrameworks and
 * getAssetPrefix; loadConfig sets the values the getters return, which otherwise stay http and
 * localhost.
 */
package app.messages;

import com.fullstory.dexmunger.DexMunger;
import com.fullstory.dexmunger.FrameworkDetector;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class WebAppConfigLoader {
    public boolean isCordova = false;
    public boolean isCapacitor = false;
    private boolean isIonic = false;
    private String assetPrefix;
    private String scheme = "http";
    private String hostname = "localhost";
    private final FrameworkDetector reporter;
    private final DexMunger.Options options;

    /**
     * Schemes listed here are never adopted from the config.
     */
    private static final List allowedSchemes =
            Arrays.asList("file", "ftp", "ftps", "ws", "wss", "about", "blob", "data");

    public WebAppConfigLoader(FrameworkDetector reporter, DexMunger.Options options) {
        this.reporter = reporter;
        this.options = options;
    }

    /**
     * A missing config entry throws FileNotFoundException, caught like any I/O or JSON failure, so
     * values not yet assigned keep their defaults.
     */
    public final void loadConfig() {
        try (ZipFile zm = new ZipFile(options.in)) {
            ZipEntry capConf = zm.getEntry("assets/capacitor.config.json");
            if (capConf == null) {
                throw new FileNotFoundException("assets/capacitor.config.json");
            }
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(zm.getInputStream(capConf)));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line + "\n");
            }
            String jsonStr = stringBuilder.toString();
            JsonObject conf = new JsonObject(jsonStr);

            hostname = Preconditions2.getStringAtPath(conf, "server.hostname", "localhost");

            // Example: androidScheme https gives scheme https, file keeps http, and an absent key
            // yields the default http.
            String chosenScheme = Preconditions2.getStringAtPath(conf, "server.androidScheme", "http");
            // a scheme from this list is not taken over; http stays
            if (!allowedSchemes.contains(chosenScheme))
                scheme = chosenScheme;
        } catch (IOException | JsonException e) {
            e.printStackTrace();
            System.out.println(
                    "Unable to load capacitor.config.json. Defaulting scheme to: http and hostname to: localhost"
            );
        }
    }

    public final void detectFramework(String className) {
        // Capacitor wins over Cordova: it clears isCordova and switches the prefix from
        // assets/www/ to assets/public/ even if Cordova was seen first, and later Cordova classes
        // are ignored.
        if (!isCapacitor && className.startsWith("Lcapacitor/android/")) {
            isCapacitor = true;
            isCordova = false;
            assetPrefix = "assets/public/";
        }
        if (!isIonic && className.startsWith("Lio/ionic/")) {
            isIonic = true;
        }
        // The descriptor ends in a semicolon, so only that exact class matches.
        if (!isCapacitor && !isCordova && className.startsWith("Lorg/apache/cordova/CordovaInterface;")) {
            isCordova = true;
            assetPrefix = "assets/www/";
        }
    }

    /**
     * Unless the public flags are set directly, Capacitor and Cordova are never reported together.
     */
    public final void reportFrameworks() {
        if (isCapacitor) {
            reporter.reportUnsupported("Capacitor");
        }
        if (isCordova) {
            reporter.reportUnsupported("Cordova");
        }
        if (isIonic) {
            reporter.reportUnsupported("Ionic");
        }
    }

    /**
     * Null until detectFramework has seen a Capacitor or Cordova class.
     */
    public final String getAssetPrefix() {
        return assetPrefix;
    }

    public final String getScheme() {
        return scheme;
    }

    public final String getHostname() {
        return hostname;
    }
}

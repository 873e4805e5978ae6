/*
 * Rewrites an Android APK or AAB so that it carries an added runtime, then packages the app's
 * assets and resources for upload. run checks the options and builds the config properties, then
 * splits the dex code into per-project dex lists. rewriteInput streams the input archive into the
 * output, replacing dex entries, filtering native ABIs and writing mapping and config properties
 * files into the assets folder. stashResources then reads the input again to build the upload zips
 * and map.json, which run uploads unless writeResources is set. The printedMsgs set is shared
 * across all of these and is cleared at the start of each run.
 */
package com.fullstory.dexmunger;

import com.fullstory.shared.BugsnagReporter;

import app.messages.AssetHashIndex;
import app.messages.AssetKey;
import app.messages.AssetKind;
import app.messages.ByteStreams;
import app.messages.DexBackedDexFile;
import app.messages.DexFileFactory;
import app.messages.FileSource;
import app.messages.HashingInputStream;
import app.messages.Hashing;
import app.messages.Iterators;
import app.messages.JsonFactory;
import app.messages.JsonWriter;
import app.messages.Joiner;
import app.messages.ModulePaths;
import app.messages.MungerException;
import app.messages.Opcodes;
import app.messages.ProjectSpec;
import app.messages.ResourceConflictReporter;
import app.messages.ResourceIndex;
import app.messages.ResourceInfo;
import app.messages.ResourceScanner;
import app.messages.ResourceTable;
import app.messages.Splitter;
import app.messages.StreamUtils;
import app.messages.StubDexWriter;
import app.messages.XmlEntryProcessor;
import app.messages.ZipAssetHashes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class DexMunger {
  /**
   * These bounds are the defaults for Options.minApi and Options.maxApi, which run writes into the
   * config as MIN_API and MAX_API.
   */
  public static final int FS_MIN_SDK_VERSION = 24;
  public static final int FS_MAX_SDK_VERSION = 33;
  /**
   * Key in the mapping properties whose value is the archive path of the appended impl dex, so
   * that path can be found without knowing how many dex files came before it.
   */
  public static final String IMPL_DEX_KEY = "impl.dex";

  /**
   * Shared source of the stub and impl dex bytes; loadStubDex and storeImplDex copy its output
   * into temp files before reading it.
   */
  private static StubDexWriter aotDexProvider = new StubDexWriter();
  /**
   * Holds every message printlnOnce has printed. It is a concurrent set, so checking and adding a
   * message is one atomic add, and run clears it so each run prints its notes again.
   */
  private static Set<String> printedMsgs = new CopyOnWriteArraySet<>();

  /**
   * Host prefixes that configureServers inserts right after "://" for hosted servers.
   */
  private static final String APP_SERVER_DOMAIN = "app.";
  private static final String STARTUP_DOMAIN = "mb.";
  private static final String RECORDER_DOMAIN = "mr.";

  /**
   * Allowed values for logLevel and logcatLevel. Options.validateLevel compares against them
   * case-sensitively, so "Debug" is rejected.
   */
  static final List<String> VALID_LOG_LEVELS = new ArrayList<>();

  static {
    VALID_LOG_LEVELS.add("off");
    VALID_LOG_LEVELS.add("log");
    VALID_LOG_LEVELS.add("debug");
    VALID_LOG_LEVELS.add("info");
    VALID_LOG_LEVELS.add("warn");
    VALID_LOG_LEVELS.add("error");
  }

  /**
   * Returns the second '/'-separated segment of an archive path, which is the ABI folder in both
   * jni/ and lib/ layouts, e.g. "lib/x86_64/libz.so" gives "x86_64".
   */
  private static String abiFromZipName(final String zipEntryName) {
    final Iterator<String> segments = Splitter.on('/').split(zipEntryName).iterator();

    /* skip the first path segment */
    return Iterators.get(segments, 1);
  }

  /**
   * Nests a "fsConfig" object in map.json that repeats the option values the uploaded resources
   * are interpreted with; orgId comes from options.org.
   */
  private static void addConfigToMapJson(final Map<String, Object> map, final Options options) {
    final Map<String, Object> fsConfig = new HashMap<String, Object>();

    map.put("fsConfig", fsConfig);

    fsConfig.put("composeSelectorVersion", options.composeSelectorVersion);
    fsConfig.put("recordOnStart", options.recordOnStart);
    fsConfig.put("orgId", options.org);
    fsConfig.put("sessionSetupDelay", options.sessionSetupDelayMs);
    fsConfig.put("maskAssets", options.maskAssets);
  }

  /**
   * Keys both entries by the asset id in hex, so a resource with id 255 gives "mapping-name:ff".
   * The sha256 entry is left out when no hash was found for the path.
   */
  private static void addResourceMappings(
      final Properties props, final AssetKey displayName, final String name, final String sha256) {
    final String stringForm = serializeIntToString(displayName.getId());

    props.put("mapping-name:" + stringForm, name);

    if (sha256 != null) {
      props.put("mapping-sha256:" + stringForm, sha256);
    }
  }

  /**
   * Derives the recorder, startup and app server addresses from options.server, writes them back
   * into options and adds them to props. Nothing is set when server is null. For the two hosted
   * domains the org's locale is first spliced in after "://". An org "o-ab-eu1" gives locale
   * "eu1", and the "mr." and "mb." prefixes then go in front of that.
   */
  static void configureServers(final Options options, final Map<String, String> props) {
    String appServer = null;

    if (options.server != null) {
      if (options.server.endsWith("fullstory.com") || options.server.endsWith("onfire.fyi")) {
        final String locale = orgLocale(options.org);

        if (locale != null) {
          options.server = options.server.replaceFirst("://", "://" + locale + ".");
        }

        options.recorder = options.server.replaceFirst("://", "://" + RECORDER_DOMAIN);
        options.startupServer = options.server.replaceFirst("://", "://" + STARTUP_DOMAIN);

        appServer = options.server.replaceFirst("://", "://" + APP_SERVER_DOMAIN);
      } else {
        // A custom server is used directly as the recorder, and the app server is the same address
        // except for one fixed local development mapping.
        options.recorder = options.server;

        if ("http://localhost:9050".equals(options.server)) {
          appServer = "https://app.fullstory.test:8043";
        } else {
          appServer = options.server;
        }

        /* a colon past the scheme separator marks an explicit port */
        final int colonPos = options.server.lastIndexOf(':');

        if (colonPos >= 7) {
          options.startupServer = options.server.substring(0, colonPos + 1) + "9340";
        }
      }

      props.put("com.fullstory.RECORDER", options.recorder);
      // startupServer can still be null on the custom-server path, so it is only written when
      // known.
      if (options.startupServer != null) {
        props.put("com.fullstory.STARTUP_SERVER", options.startupServer);
      }
      props.put("com.fullstory.SERVER", options.server);
      // appServer is always assigned on both branches here, because this block runs only when
      // server is non-null.
      props.put("com.fullstory.APP_SERVER", appServer);
    }
  }

  public static Opcodes createOpcodes(int api) {
    return Opcodes.forApi(api);
  }

  private static void detectXmlPrivacyRuleErrors(
      final ResourceIndex resources,
      final ResourceConflictReporter badXmlElementReporter,
      final List<String> filesWithFsClassAndNoIds) {
    // Gathers both kinds of layout error before failing, so one exception lists every offending
    // file and every conflict. Each part is separated by the platform line separator.
    final List<String> conflicts = badXmlElementReporter.buildReport(resources);
    final boolean hasFileWithFsClassAndNoId = filesWithFsClassAndNoIds.size() > 0;
    final boolean hasConflictingRule = conflicts.size() > 0;

    if (hasFileWithFsClassAndNoId || hasConflictingRule) {
      final StringBuilder reportBuilder = new StringBuilder();

      if (hasFileWithFsClassAndNoId) {
        reportBuilder.append(
            String.format(
                Locale.US,
                "Found fullstory:fs_class on Views that don't specify an ID. Files are:%s%s",
                System.lineSeparator(),
                String.join(System.lineSeparator(), filesWithFsClassAndNoIds)));
      }

      if (hasConflictingRule) {
        if (reportBuilder.length() > 0) {
          reportBuilder.append(System.lineSeparator());
        }

        reportBuilder.append(String.join(System.lineSeparator(), conflicts));
      }

      // The exception is the plugin's own type, which shouldReportBugToBugsnag filters out, so
      // layout problems reach the user without an error report being sent.
      throw new FullStoryException(reportBuilder.toString());
    }
  }

  /**
   * Calls consumer once per native library in the AAR, giving the ABI and the archive path the
   * library takes in an APK. The jar stays open only for the duration of the walk, so the callback
   * must read the entry before it returns.
   */
  private static void enumerateFullStoryAbis(final File fullstoryLibraryFile, final EntryCallback consumer)
      throws IOException {
    try (final JarFile jar = new JarFile(fullstoryLibraryFile)) {
      for (final Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
        final JarEntry entry = entries.nextElement();
        final String zipEntryName = entry.getName();

        if (zipEntryName.startsWith("jni/") && zipEntryName.endsWith(".so")) {
          final String abi = abiFromZipName(zipEntryName);

          /* map jni/<abi>/... to lib/<abi>/... */
          final String outName = "lib/" + zipEntryName.substring(4);

          consumer.onEntry(jar, entry, abi, outName);
        }
      }
    }
  }

  /**
   * Get-or-create for a nested map. Callers can write fields into an asset's entry without
   * checking whether it exists yet.
   */
  private static Map forceDataEntry(final Map map, final String key) {
    Map value = (Map) map.get(key);

    if (value == null) {
      value = new HashMap();
      map.put(key, value);
    }

    return value;
  }

  static DexBackedDexFile loadStubDex(final Options options) throws IOException {
    // The temp file lives beside resourcesOut, via getTempDir. deleteOnExit still removes it if
    // loading throws before the explicit delete.
    final File dexFile = File.createTempFile("fullstory-stub-", ".dex", options.getTempDir());

    dexFile.deleteOnExit();

    aotDexProvider.copyStubDex(dexFile);

    // The opcode set is chosen from minSdkVersion, not minApi, so the stub is parsed for the app's
    // lowest SDK level.
    final DexBackedDexFile dex = DexFileFactory.loadDexFile(dexFile, createOpcodes(options.minSdkVersion));

    dexFile.delete();

    return dex;
  }

  /**
   * Given an org ID made of at least three dash-separated parts, return the last part as the locale.
   * <p>
   * Returns null unless the first part is a single character, and never returns "na1".
   */
  static String orgLocale(final String org) {
    // Splitting "o-ab-eu1" gives ["o","ab","eu1"]. A two-part id such as "o-ab" returns null at
    // the length check.
    final String parts[] = org.split("-");

    /* Not enough parts to carry a locale */
    if (parts.length < 3) {
      return null;
    }

    final String last = parts[parts.length - 1];

    final String first = parts[0];

    /* Only org IDs with a single-character prefix carry a locale */
    if (first.length() > 1) {
      return null;
    }

    /* na1 gets no locale prefix */
    if (last.equals("na1")) {
      return null;
    }

    return last;
  }

  /**
   * Prints msg only the first time in a run, because Set.add returns false for a message already
   * present. Notes emitted once per archive entry therefore appear once.
   */
  public static void printlnOnce(final String msg) {
    if (printedMsgs.add(msg)) {
      System.out.println(msg);
    }
  }

  /**
   * Copy the input APK/AAB to the output, replacing dex files and adding FullStory entries.
   */
  private static void rewriteInput(
      final ModulePaths modulePaths, final Options options,
      final List<ProjectSpec> srcApks, final Map<String, String> decls,
      final ResourceIndex resources, final ZipAssetHashes hashes)
      throws IOException {
    // The input is opened twice: this ZipFile gives random access for XmlEntryProcessor, while the
    // ZipInputStream below drives the single sequential copy into the output.
    try (final ZipFile zin = new ZipFile(options.in)) {
      final File out = options.out;
      final Properties mapping = new Properties();
      final Properties config = new Properties();
      final List<ProjectSpec> progress = new ArrayList<>();
      // packagedAbis collects the app ABIs that survived filtering and later limits which AAR
      // libraries are added. supportedAbis is filled first from the AAR, so app libraries can be
      // checked against it.
      final Set<String> packagedAbis = new HashSet<>();
      final Set<String> supportedAbis = new HashSet<>();

      /* if from hans, see if we can find any fullstory .so files */
      if (options.isFromHans() && !options.isBundle) {
        enumerateFullStoryAbis(options.aar,
            (container, zipEntry, abi, outName) -> {
              supportedAbis.add(abi);
            });
      }

      final List<String> xmlEntriesToStash = new ArrayList<>();
      // Path of an old properties file at the archive root. It is dropped so it cannot appear
      // beside the newly written config.
      final String fullstoryProps = ModulePaths.rootPrefix(options) + "fullstory.properties";
      final ResourceConflictReporter xmlElementServices = new ResourceConflictReporter();
      final List<String> failedLayoutXmlInputs = new ArrayList<>();

      try (final FileInputStream input = new FileInputStream(options.in)) {
        final ZipInputStream zip = new ZipInputStream(input);

        try (final FileOutputStream output = new FileOutputStream(out)) {
          final ZipOutputStream zout = new ZipOutputStream(output);
          ZipEntry z;

          while ((z = zip.getNextEntry()) != null) {
            final String name = z.getName();

            if (name.isEmpty()) {
              continue;
            }

            /* never copy signature files */
            if (name.startsWith("META-INF/")) {
              // The rewritten archive differs from the signed input, so the old manifest and
              // signature files would no longer match it.
              if (name.endsWith(".MF")
                  || name.endsWith(".SF")
                  || name.endsWith(".RSA")
                  || name.endsWith(".DSA")) {
                continue;
              }
            }

            if (name.equals(fullstoryProps)) {
              printlnOnce("Note: Skipping adding old fullstory.properties from source apk: " + name);
              continue;
            }

            String rootPathMaybe = modulePaths.assetPrefixOf(name);

            if (rootPathMaybe != null) {
              // The mapping and config files under assets are skipped because fresh ones are
              // written after the loop. Other assets stay in the archive and only gain an
              // "asset:<path below assets/>" mapping to their hex id.
              if (!name.endsWith("fs-mapping.properties") && !name.endsWith("fs-config.properties")) {
                final String mapName = ModulePaths.stripPrefix(name, rootPathMaybe);
                final AssetKey asset = resources.getEntry(mapName);

                if (asset != null) {
                  mapping.put("asset:" + ModulePaths.stripPrefix(name, rootPathMaybe + "assets/"), serializeIntToString(asset.getId()));
                }
              } else {
                printlnOnce("Note: Skipping adding fs-mapping.properties from source apk: " + name);
                continue;
              }
            }

            // An entry can match both the asset and res prefixes; each check runs independently
            // and neither one ends the iteration on its own.
            rootPathMaybe = modulePaths.resPrefixOf(name);

            if (rootPathMaybe != null) {
              final String resourcePath = ModulePaths.stripPrefix(name, rootPathMaybe);
              final AssetKey key = resources.getEntry(resourcePath);

              if (key != null) {
                // Layout XML is handed to XmlEntryProcessor, which also fills mapping and
                // xmlEntriesToStash. For AAR builds a failing layout is collected and reported at
                // the end; otherwise the IOException aborts the whole rewrite.
                if ("layout".equals(key.getResourceType())) {
                  try {
                    XmlEntryProcessor.processEntry(
                        modulePaths, options, zin, z, xmlElementServices,
                        resources, key, mapping, xmlEntriesToStash);
                  } catch (final IOException e) {
                    if (options.isFromHans()) {
                      failedLayoutXmlInputs.add(key.getAssetPath());
                    } else {
                      throw e;
                    }
                  }
                } else {
                  /* Find the hash of the thing that we put in the zip as map->name. */
                  final String sha256 = (String) hashes.getFirstHashes().get(resourcePath);

                  if (sha256 == null) {
                    System.out.println("Couldn't find hash for resource " + key.getEntryName() + " with file " + name);
                  }

                  // Non-layout resources are still mapped even without a hash; addResourceMappings
                  // just omits the sha256 key.
                  addResourceMappings(mapping, key, resourcePath, sha256);
                }
              }
            }

            /* find the project whose dex files replace this entry */
            ProjectSpec sources = null;

            // getVersion is used as a regular expression over entry names. The first project whose
            // pattern matches owns the entry, so the order of srcApks decides overlaps.
            for (final ProjectSpec src : srcApks) {
              if (name.matches(src.getVersion())) {
                sources = src;
                break;
              }
            }

            if (sources == null) {
              // App libraries for an ABI the AAR lacks are dropped; each kept ABI is remembered
              // for the native library step after the loop.
              if (options.isFromHans() && !options.isBundle && name.matches("lib/[\\w-]+/.*")) {
                final String srcAbi = abiFromZipName(name);
                if (!supportedAbis.contains(srcAbi)) {
                  printlnOnce("Note: Not adding unsupported app ABI " + srcAbi);
                  continue;
                } else {
                  packagedAbis.add(srcAbi);
                }
              }

              if (options.isFromHans() && name.endsWith("/libfs-native.so")) {
                printlnOnce("Note: Skipping adding FS binary from source apk: " + name);
              } else {
                /* simply copy this entry */
                zout.setMethod(z.getMethod());

                final ZipEntry out_copyz = new ZipEntry(z.getName());

                if (z.getMethod() == ZipEntry.STORED) {
                  out_copyz.setSize(z.getSize());
                  out_copyz.setCompressedSize(z.getCompressedSize());
                  out_copyz.setCrc(z.getCrc());
                }

                zout.putNextEntry(out_copyz);
                StreamUtils.copy(zip, zout);
                zout.closeEntry();
              }
            } else if (!progress.contains(sources)) {
              progress.add(sources);

              /* copy DEX from sources the first time we see it */
              final boolean stored = z.getMethod() == ZipEntry.STORED;
              final String type = stored ? "uncompressed" : "compressed";
              final List<FileSource> dexFiles = sources.getEntries();
              final String projectName = sources.getName();
              int i;

              for (i = 0; i < dexFiles.size(); i++) {
                // Index 0 gives "classes.dex" and later indexes give classes2, classes3 and so on,
                // all behind the project name. Three files give classes.dex, classes2.dex and
                // classes3.dex.
                final String outName = projectName + (i == 0 ? "classes.dex" : "classes" + (i + 1) + ".dex");

                final FileSource fileSource = dexFiles.get(i);
                final File sourceFile = fileSource.getFile();
                final String digestString = storeFile(zout, outName, sourceFile, stored);

                // Each dex name maps to the hex SHA-256 of the file written.
                mapping.put(outName, digestString);

                if (options.shouldLogImportantInformation()) {
                  final String origin = fileSource.isReady() ? "existing" : "new";

                  System.out.println("Storing " + origin + " " + type + " dex: " + DigestUtil.withSuffix(outName, digestString));
                }

                // The split dex files are temporary, so each is deleted right after being stored.
                sourceFile.delete();
              }

              /* append the impl dex after the project's own dex files */
              if (sources.isEnabled()) {
                // After the loop i equals the dex count, so the increment names the impl dex one
                // past the last. With three dex files i becomes 4 and the impl dex is
                // classes4.dex.
                i++;

                final String outName = projectName + "classes" + i + ".dex";
                final String digestString = storeImplDex(options, zout, outName, stored);

                mapping.put(outName, digestString);
                mapping.put(IMPL_DEX_KEY, outName);

                if (options.shouldLogImportantInformation()) {
                  System.out.println("Storing impl " + type + " dex: " + DigestUtil.withSuffix(outName, digestString));
                }
              }
            }
          }

          /* abort if XML entries need fs class or if XML entries are not compatible with each other. */
          detectXmlPrivacyRuleErrors(resources, xmlElementServices, xmlEntriesToStash);

          /* write mapping and config properties after the copied entries */
          config.putAll(decls);

          // These are written after every copied entry, so they replace the asset copies skipped
          // above. They end up under the base module's assets folder.
          writePropertiesZipEntry(zout, mapping,
              ModulePaths.basePrefix(options) + "assets/fs-mapping.properties", "FullStory Asset Mappings");

          writePropertiesZipEntry(zout, config,
              ModulePaths.basePrefix(options) + "assets/fs-config.properties", "FullStory Config");

          /* if from hans, copy the FullStory native libraries into the APK */
          if (options.isFromHans() && !options.isBundle) {
            enumerateFullStoryAbis(options.aar, (parentJar, zipEntry, abi, outName) -> {
              // An empty packagedAbis means the app shipped no native libraries, so every AAR ABI
              // is added. Otherwise only the ABIs the app already packages are added.
              if (packagedAbis.isEmpty() || packagedAbis.contains(abi)) {
                // The entry is read twice: the inner stream only computes the CRC32 that a STORED
                // entry needs before its data is written, and this outer stream supplies the bytes
                // that are actually copied.
                try (InputStream stream = parentJar.getInputStream(zipEntry)) {
                  final ZipEntry out_entry = new ZipEntry(outName);

                  try (final InputStream entryInput = parentJar.getInputStream(zipEntry)) {
                    /* pre-compute CRC32 for STORED entries */
                    out_entry.setMethod(ZipEntry.STORED);
                    out_entry.setSize(zipEntry.getSize());
                    out_entry.setCompressedSize(zipEntry.getSize());

                    final HashingInputStream crc32Stream = new HashingInputStream(Hashing.crc32(), entryInput);

                    try (crc32Stream) {
                      ByteStreams.copy(crc32Stream, ByteStreams.nullOutputStream());
                      out_entry.setCrc(crc32Stream.hash().padToLong());
                    }
                  }

                  /* add the new entry */
                  zout.putNextEntry(out_entry);
                  StreamUtils.copy(stream, zout);
                  zout.closeEntry();
                }
              } else {
                printlnOnce("Note: Not adding FullStory ABI " + abi);
              }
            });
          }

          /* finalize zip output stream */
          zout.finish();
          zout.flush();
        }
      }

      // Layout failures are collected only on the AAR path, since elsewhere they are rethrown.
      if (!failedLayoutXmlInputs.isEmpty()) {
        TypefaceLog.printIfActive("Unable to process " + failedLayoutXmlInputs.size() + " invalid layout xml files: " + failedLayoutXmlInputs.toString());
      }
    }
  }

  /**
   * Rewrite the input APK/AAB with FullStory and collect its resources.
   *
   * @param options dex munger operational options
   */
  public static void run(final Options options) throws MungerException, IOException, ReflectiveOperationException {
    // The catch below rethrows every throwable after an optional Bugsnag report. Callers see the
    // original exception either way.
    try {
      // clear logging state
      printedMsgs.clear();

      // A digest self-check runs before any file is touched, so a failure stops the run before
      // output is written.
      DigestUtil.checkDigests();

      // by default, delete temporary resources at end of execution
      if (!options.writeResources) {
        // Without writeResources the resources zip is temporary; it is deleted after upload or,
        // failing that, when the JVM exits.
        options.resourcesOut.deleteOnExit();
      }

      TypefaceLog.setForced(options.isFromHans());
      TypefaceLog.mute(true);
      TypefaceLog.setLogging(options.verboseLogging);
      // isBundle is set from the file extension, case-insensitively, before anything reads it;
      // fileType, ABI handling and ModulePaths depend on it.
      options.isBundle = options.in.getName().toLowerCase().endsWith(".aab");

      if (options.shouldLogImportantInformation()) {
        String msg = "FullStory Android Plugin\n" +
            "Plugin Version:   1.32.1\n" +
            "Protocol Version: 1667946715\n" +
            "Built On:         " + new Date(1667946715 * 1000L) + "\n";

        /* official build indicator */
        msg += "Official Build:   true\n";

        System.out.println(msg);
      }

      final Map<String, String> configProps = new HashMap<String, String>();

      configProps.put("com.fullstory.PLUGIN_VERSION", "1.32.1");
      configProps.put("com.fullstory.PROTOCOL_VERSION", Long.toString(1667946715));
      configProps.put("com.fullstory.BUILD_ID", options.buildId);

      /* set up log levels */
      options.validateLogLevel();
      // Null or empty levels pass validation and are simply not written, leaving the level to the
      // runtime default.
      if (options.logLevel != null && !options.logLevel.isEmpty()) {
        configProps.put("com.fullstory.LOG_LEVEL", options.logLevel);
      }

      /* set up logging levels for logcat */
      options.validateLogcatLevel();
      if (options.logcatLevel != null && !options.logcatLevel.isEmpty()) {
        configProps.put("com.fullstory.LOGCAT_LEVEL", options.logcatLevel);
      }

      configProps.put("com.fullstory.VERBOSE_LOGGING", Boolean.toString(options.verboseLogging));

      /* flag for builds coming from hans */
      if (options.isFromHans()) {
        configProps.put("com.fullstory.HANS", "true");
      }

      /* Always required */
      if (options.org == null || options.org.trim().isEmpty()) {
        throw new IllegalArgumentException("Org id is not set. Make sure it is properly set in your gradle file.");
      } else {
        configProps.put("com.fullstory.ORG", options.org);
      }

      /* Only added when recording on start is disabled. */
      if (!options.recordOnStart) {
        configProps.put("com.fullstory.RECORD_ON_START", "false");
      }

      // configureServers must run after ORG is checked, because its hosted-domain branch splits
      // options.org to find the locale.
      configureServers(options, configProps);

      configProps.put("com.fullstory.MIN_API", Integer.toString(options.minApi));
      configProps.put("com.fullstory.MAX_API", Integer.toString(options.maxApi));
      configProps.put("com.fullstory.MASK_ASSETS", Boolean.toString(options.maskAssets));
      configProps.put("com.fullstory.BUGSNAG_ENABLED", Boolean.toString(options.bugsnagEnabled));

      if (options.sessionSetupDelayMs > 0) {
        configProps.put("com.fullstory.SESSION_SETUP_DELAY_MS", Integer.toString(options.sessionSetupDelayMs));
      }

      // Only a value differing from the default of 10 set in Options is written.
      if (options.lowMemoryPercent != 10) {
        configProps.put("com.fullstory.LOW_MEMORY_PERCENT", Integer.toString(options.lowMemoryPercent));
      }

      if (options.composeSelectorVersion > 0) {
        configProps.put("com.fullstory.COMPOSE_SELECTOR_VERSION", Integer.toString(options.composeSelectorVersion));
      }

      final ExclusionFlags flags = new ExclusionFlags(options.internalFlags);

      // Internal flags are written comma-joined. The "unmasked" flag conflicts with maskAssets and
      // fails the run.
      if (options.internalFlags != null && !options.internalFlags.isEmpty()) {
        configProps.put("com.fullstory.INTERNAL_FLAGS", Joiner.on(',').join(options.internalFlags));

        if (options.maskAssets && options.internalFlags.contains("unmasked")) {
          throw new FullStoryException("Cannot set unmask as the default in conjunction with masking assets by default");
        }
      }

      TypefaceLog.printLine("in:        " + options.in + " (" + options.in.length() + " bytes)");
      TypefaceLog.printLine("out:       " + options.out);
      TypefaceLog.printLine("resources: " + options.resourcesOut);
      TypefaceLog.printLine("build id:  " + options.buildId);
      TypefaceLog.printBlankLine();

      // Captured before any processing so the check near the end can detect a change to the input
      // while it was being read.
      final long lastModified = options.in.lastModified();

      /* detect frameworks and split dex files */
      final FrameworkDetector compatDectector = new FrameworkDetector(options, configProps, flags);
      final ModulePaths modulePaths = new ModulePaths(options);
      // Splitting the dex code also records detected frameworks in compatDectector. Its handlers
      // are read only afterwards and become config properties before rewriteInput copies
      // configProps into the archive.
      final List<ProjectSpec> artifacts = MultiDexWriter.splitDex(modulePaths, options, compatDectector);

      for (final String configProp : (List<String>) compatDectector.getDetectedHandlers()) {
        configProps.put(configProp, "true");
      }

      if (compatDectector.schemeHandler.isReactNative()) {
        configProps.put("com.fullstory.IS_REACT_NATIVE", "true");
      }

      /* scan resources and write mappings */
      final ResourceScanner resourceScanner = new ResourceScanner(modulePaths);
      final ResourceIndex resourceIndex = resourceScanner.scan(options);
      // Hashes of the input's entries, used both for resource mappings in the rewrite and for the
      // upload names in stashResources.
      final ZipAssetHashes hashes = ZipAssetHashes.fromZip(modulePaths, options.in);

      /* pack FS classes into existing APK, along with strings and props */
      TypefaceLog.printLine("Writing " + options.fileType());

      rewriteInput(
          modulePaths, options, artifacts, configProps, resourceIndex, hashes);

      /* pack up resources for upload */
      TypefaceLog.printLine("Writing " + options.fileType() + " resources");

      // Both temp zips sit beside resourcesOut. Only the image zip gets deleteOnExit here, and it
      // is deleted on both branches below.
      final File cssResources = File.createTempFile("css-res-", ".zip", options.getTempDir());
      final File resOut = options.resourcesOut;
      final File imageResources = File.createTempFile("images-", ".zip", options.getTempDir());

      imageResources.deleteOnExit();

      // The input is read a second time, separately from the rewrite, so assets are taken from the
      // unmodified original archive.
      AssetHashIndex assetHashes = stashResources(
          modulePaths, options, options.in, resOut, cssResources, imageResources, resourceIndex, hashes);

      if (!options.writeResources) {
        ResourceTable.uploadAll(options.recorder, options.buildId, options.org, resOut,
            cssResources, imageResources, assetHashes);

        cssResources.delete();
        resOut.delete();
      } else {
        System.out.println("FullStory: Not uploading resources: " + resOut);
        System.out.println("FullStory: Not uploading resources: " + cssResources);
      }

      imageResources.delete();

      // A changed timestamp means another process wrote the input while it was being read, so only
      // a warning is printed and the run still completes.
      if (lastModified != options.in.lastModified()) {
        final String msg = "Warning: " + (options.isBundle ? "Bundle" : "APK") + " file " + options.in.getName() + " was modified during processing. " +
            "This might indicate that FullStory was not fully applied." + System.lineSeparator() +
            "Please clean and rebuild.";
        System.out.println(msg);
      }

      TypefaceLog.printLine("Done.");
    } catch (Throwable t) {
      // Reporting needs a reporter, the enabled flag and a throwable that shouldReportBugToBugsnag
      // accepts.
      if (options.bugsnagReporter != null && options.bugsnagEnabled && shouldReportBugToBugsnag(t)) {
        options.bugsnagReporter.reportStackTrace(t);
      }

      throw t;
    }
  }

  /**
   * Hex without leading zeros: 255 gives "ff". Negative ids come out as eight two's-complement
   * digits, e.g. -1 gives "ffffffff".
   */
  public static String serializeIntToString(final int value) {
    return Integer.toHexString(value);
  }

  /**
   * FullStoryException and IllegalArgumentException are not reported to bugsnag.
   *
   * @param t throwable
   * @return true if bugsnag should receive an error report.
   */
  public static boolean shouldReportBugToBugsnag(final Throwable t) {
    // instanceof also excludes any subclasses of these two types.
    if (t instanceof FullStoryException) {
      return false;
    }

    if (t instanceof IllegalArgumentException) {
      return false;
    }

    return true;
  }

  /**
   * Stash assets and resources for upload and write map.json describing them.
   *
   * @param modulePaths module path helper
   * @param options     dex munger operational options
   * @param zipIn       file to stash resources from
   * @param zipOut      file to write map.json into
   * @param cssOut      file to write css resources to
   * @param imageOut    file to write binaries to
   * @param resourceIds index of resource name to R class ID
   * @param assetHashes hashes of the entries in zipIn
   */
  private static AssetHashIndex stashResources(
      final ModulePaths modulePaths, final Options options,
      final File zipIn, final File zipOut, final File cssOut, final File imageOut,
      final ResourceIndex resourceIds, final ZipAssetHashes assetHashes)
      throws IOException {
    // hashIndex decides which binaries are written to imageOut, keyed by SHA-256 so that repeated
    // content is written only when register returns true. It is returned so that uploadAll
    // receives it.
    final AssetHashIndex hashIndex = new AssetHashIndex();
    final Map<String, Object> map = new HashMap<String, Object>();

    map.put("platform", "android");
    map.put("version", 1);

    final Map<String, Object> resources = new HashMap<String, Object>();
    map.put("resources", resources);

    final Map<String, Object> assets = new HashMap<String, Object>();

    map.put("assets", assets);

    // The webview object is added only when at least one of the three options is set.
    Map<String, Object> webview = new HashMap<String, Object>();

    if (options.assetsRoot != null) {
      webview.put("assetsRoot", options.assetsRoot);
    }
    if (options.scheme != null) {
      webview.put("scheme", options.scheme);
    }
    if (options.hostname != null) {
      webview.put("hostname", options.hostname);
    }

    if (!webview.isEmpty()) {
      map.put("webview", webview);
    }

    addConfigToMapJson(map, options);

    // A single temp file is reused for every entry; REPLACE_EXISTING overwrites the previous
    // entry's bytes, and the size checks read its length.
    final File temp = File.createTempFile("fs-asset-", ".tmp", options.getTempDir());
    temp.deleteOnExit();

    Path tempPath;
    String resourcePath;

    try (FileInputStream in = new FileInputStream(zipIn)) {
      final ZipInputStream zin = new ZipInputStream(in);

      try (FileOutputStream zipOutFile = new FileOutputStream(zipOut);
           FileOutputStream cssOutFile = new FileOutputStream(cssOut);
           FileOutputStream imageOutFile = new FileOutputStream(imageOut)
      ) {
        final ZipOutputStream zout = new ZipOutputStream(zipOutFile);
        final ZipOutputStream cssout = new ZipOutputStream(cssOutFile);
        final ZipOutputStream bout = new ZipOutputStream(imageOutFile);
        final Set<String> cssHashes = new HashSet<>();
        ZipEntry z;

        while ((z = zin.getNextEntry()) != null) {
          final String name = z.getName();

          if (z.isDirectory()) {
            continue;
          }

          final ResourceInfo info = AssetKind.classify(modulePaths, name);
          final AssetKind kind = info.kind;

          if (kind == AssetKind.ASSET || kind == AssetKind.RESOURCE) {
            String upstreamHash, filename;

            tempPath = temp.toPath();
            // The entry is copied out before the size checks so that its exact length is known
            // whatever the zip header says.
            Files.copy(zin, tempPath, StandardCopyOption.REPLACE_EXISTING);

            final long size = temp.length();

            // Entries over 10485760 bytes and empty entries are skipped and never reach the upload
            // zips or map.json.
            if (size > 10485760L) {
              TypefaceLog.printIfActive("Not uploading " + name +
                  " due to size " + TypefaceLog.formatNumber(size) +
                  " bytes being larger than " +
                  TypefaceLog.formatNumber(10485760L) + " bytes");
              continue;
            }

            /* skip empty files */
            if (size == 0) {
              TypefaceLog.printIfActive("Not uploading " + name + " due to 0 byte size");
              continue;
            }

            resourcePath = ModulePaths.stripPrefix(name, info.resourcePath);
            final AssetKey assetKey = resourceIds.getEntry(resourcePath);

            if (assetKey == null) {
              System.out.println("Couldn't find resource: " + resourcePath);
              continue;
            } else {
              final String sha256 = (String) assetHashes.getFirstHashes().get(resourcePath);

              if (sha256 == null) {
                System.out.println("Couldn't find hash for resource " + assetKey.getEntryName() + " with file " + name);
                continue;
              }

              if (info.kind == AssetKind.ASSET) {
                if (resourcePath.endsWith(".css")) {
                  /* css files are stored once per content hash */
                  final String content_hash = (String) assetHashes.getSecondHashes().get(resourcePath);

                  if (cssHashes.add(content_hash)) {
                    writeAndValidateEntry(content_hash, name, temp, cssout);
                  }

                  filename = resourcePath;
                  upstreamHash = content_hash;
                } else if (size < 10) {
                  TypefaceLog.printIfActive("Not uploading " + name +
                      " due to size " + TypefaceLog.formatNumber(size) +
                      " bytes being less than " +
                      TypefaceLog.formatNumber(10L) + " bytes");
                  continue;
                } else {
                  filename = resourcePath;
                  // The upload name is "sha256:" plus the first hash, while the file field keeps
                  // the original resource path.
                  upstreamHash = "sha256:" + sha256;

                  if (hashIndex.register(sha256, name)) {
                    writeAndValidateEntry(name, name, temp, bout);
                  }
                }
              } else {
                /* resources are uploaded but get no entry in the assets map */
                if (size < 10) {
                  TypefaceLog.printIfActive("Not uploading " + name +
                      " due to size " + TypefaceLog.formatNumber(size) +
                      " bytes being less than " +
                      TypefaceLog.formatNumber(10L) + " bytes");
                  continue;
                }

                // Resources go into the image zip for upload but reach the continue below, so they
                // never get an entry in the assets map.
                if (hashIndex.register(sha256, name)) {
                  writeAndValidateEntry(name, name, temp, bout);
                }

                continue;
              }
            }

            // Each asset is keyed by its hex id, e.g. id 16 becomes "10" holding {"name":
            // upstreamHash, "file": path}.
            final Map<String, String> assetDetails = (Map<String, String>) forceDataEntry(assets, serializeIntToString(assetKey.getId()));

            assetDetails.put("name", upstreamHash);
            assetDetails.put("file", filename);
          }
        }

        for (final AssetKey key : (Collection<AssetKey>) resourceIds.getEntries()) {
          // Only "id" resources are listed. They are keyed by getIndex rather than getId, unlike
          // the assets map.
          if (key.getResourceType().equals("id")) {
            final Map<String, String> value = new HashMap<String, String>();

            resources.put(serializeIntToString(key.getIndex()), value);

            value.put("name", key.getEntryName());
          }
        }

        {
          // map.json is written after the loop, so it reflects every asset that passed the
          // filters.
          zout.putNextEntry(new ZipEntry("map.json"));

          ((JsonWriter) JsonFactory.createWriter(zout).writeObject(map)).finish();

          zout.closeEntry();
        }

        /* finish streams */
        zout.finish();
        zout.flush();

        cssout.finish();
        cssout.flush();

        bout.finish();
        bout.flush();
      }
    }

    /* cleanup */
    temp.delete();

    return hashIndex;
  }

  /**
   * Store a file as a zip entry and return its digest.
   */
  private static String storeFile(final ZipOutputStream zout, final String name,
                                  final File input, final boolean fast) throws IOException {
    // Returns the hex SHA-256 of the input file. The caller records it in the mapping next to the
    // entry name.
    final ZipEntry out_impl = new ZipEntry(name);

    /* STORED entries need size and CRC up front */
    if (fast) {
      try (final InputStream impl = new FileInputStream(input)) {
        out_impl.setMethod(ZipEntry.STORED);

        final long contentSize = input.length();

        out_impl.setSize(contentSize);
        out_impl.setCompressedSize(contentSize);

        try (final HashingInputStream crc32Stream = new HashingInputStream(Hashing.crc32(), impl)) {
          ByteStreams.copy(crc32Stream, ByteStreams.nullOutputStream());

          out_impl.setCrc(crc32Stream.hash().padToLong());
        }
      }
    } else {
      // DEFLATED entries let ZipOutputStream compute size and CRC as the data is written.
      out_impl.setMethod(ZipEntry.DEFLATED);
    }

    zout.putNextEntry(out_impl);

    try (final FileInputStream stream = new FileInputStream(input)) {
      StreamUtils.copy(stream, zout);
    }

    zout.closeEntry();

    return DigestUtil.toHex(DigestUtil.sha256Of(input));
  }

  private static String storeImplDex(
      final Options options,
      final ZipOutputStream zout,
      final String name,
      final boolean fast) throws IOException {
    // The impl dex goes through a temp file beside resourcesOut so storeFile can read it twice for
    // a STORED entry.
    final File dexFile = File.createTempFile("fullstory-impl-", ".dex", options.getTempDir());
    dexFile.deleteOnExit();

    aotDexProvider.copyImplDex(dexFile);

    final String digestString = storeFile(zout, name, dexFile, fast);
    dexFile.delete();

    return digestString;
  }

  /**
   * Warn user if we didn't write correct number of bytes.
   *
   * @param name     resource name
   * @param size     file size
   * @param numBytes num byte actually written
   */
  private static void validateWrite(final String name, final long size, final long numBytes) {
    // Zero bytes counts as a failure even when the sizes agree, although callers have already
    // skipped empty files. The problem is only logged, never thrown.
    if (numBytes == 0 || numBytes != size) {
      TypefaceLog.printIfActive("Expected to add resource '" + name + "' by writing " +
          TypefaceLog.formatNumber(size) + " bytes but only wrote " + TypefaceLog.formatNumber(numBytes) + " bytes");
    }
  }

  /**
   * name becomes the zip entry name, while "different" is the name shown in the size warning; the
   * CSS path passes a content hash as the first and the asset path as the second.
   */
  private static void writeAndValidateEntry(final String name,
                                            final String different, final File input,
                                            final ZipOutputStream out) throws IOException {
    final int numBytes = writeZipEntry(name, input, out);
    validateWrite(different, input.length(), numBytes);
  }

  private static void writePropertiesZipEntry(final ZipOutputStream stream,
                                              final Properties props,
                                              final String entryName,
                                              final String comment) throws IOException {
    final ZipEntry entry = new ZipEntry(entryName);
    // Properties files are always deflated, whatever the method of the surrounding entries.
    entry.setMethod(ZipEntry.DEFLATED);

    stream.putNextEntry(entry);
    props.store(stream, comment);
    stream.closeEntry();
  }

  /**
   * Returns the byte count that StreamUtils.copy reports, which writeAndValidateEntry compares
   * with the file length.
   */
  private static int writeZipEntry(
      final String name, final File input,
      final ZipOutputStream out) throws IOException {
    try (final InputStream stream = new FileInputStream(input)) {
      out.putNextEntry(new ZipEntry(name));

      final int bytesWritten = StreamUtils.copy(stream, out);

      out.closeEntry();

      return bytesWritten;
    }
  }

  /**
   * Options for operating the dex munger.
   */
  public static class Options {
    public int minApi = DexMunger.FS_MIN_SDK_VERSION;
    public int maxApi = DexMunger.FS_MAX_SDK_VERSION;
    /**
     * Used only to pick the opcode set when loading the stub dex; minApi and maxApi are what go
     * into the config.
     */
    public int minSdkVersion = DexMunger.FS_MIN_SDK_VERSION;

    public File in;
    public File out;

    public boolean isBundle;
    /**
     * Besides being the resources zip, its parent folder holds every temp file, so it must have a
     * parent directory.
     */
    public File resourcesOut;

    public String hostname;
    public String scheme;
    public String assetsRoot;

    public String multiDexKeepFilePath;

    public String buildId;
    public String org;
    public boolean recordOnStart = true;

    public BugsnagReporter bugsnagReporter;

    public String server;
    /**
     * recorder and startupServer are filled in by configureServers from server; a preset
     * startupServer survives when a custom server has no port.
     */
    public String recorder;
    public String startupServer;

    public String logLevel;
    public String logcatLevel;

    /**
     * Written to the config only when greater than zero.
     */
    public int sessionSetupDelayMs;

    public boolean verboseLogging;

    public boolean enhancedReactNativeSupport;

    /**
     * The default must stay 10, because run writes the value only when it differs from 10.
     */
    public int lowMemoryPercent = 10;

    /* When true, assets are masked by default */
    public boolean maskAssets = false;

    /* When false, disable bugsnag reporting plugin */
    public boolean bugsnagEnabled = true;

    public int composeSelectorVersion = 0;

    /**
     * Raw list: its values are joined with commas into the config and also passed to
     * ExclusionFlags; it may be null.
     */
    public List internalFlags;

    public String applicationClass;

    /* if from hans, AAR file */
    public File aar;

    /**
     * When true, the resource zips are kept and reported instead of uploaded and deleted.
     */
    public boolean writeResources;

    public boolean allowVersionMismatch = false;

    public Map classMappings = new HashMap();

    public Map methodMappings = new HashMap();

    /**
     * Make sure log levels are valid.
     */
    public static void validateLevel(final String type, final String level) {
      // A null or empty level is accepted here and leaves the property unset.
      if (level == null || level.isEmpty()) {
        return;
      }

      if (!DexMunger.VALID_LOG_LEVELS.contains(level)) {
        throw new IllegalArgumentException("Invalid " + type + " level '" + level + "' - valid values are " +
          DexMunger.VALID_LOG_LEVELS);
      }
    }

    public String fileType() { return isBundle ? "AAB" : "APK"; }

    /**
     * Every temp file goes in resourcesOut's parent folder, so it must have a parent directory.
     */
    public File getTempDir() { return this.resourcesOut.getParentFile(); }

    /**
     * True when an AAR file was supplied.
     */
    public boolean isFromHans() {
      return aar != null;
    }

    public boolean shouldLogImportantInformation() {
      // Version banners and per-dex storage lines print for AAR builds even without verbose
      // logging.
      return isFromHans() || verboseLogging;
    }

    public void validateLogLevel() {
      validateLevel("log", this.logLevel);
    }

    public void validateLogcatLevel() {
      validateLevel("logcat", this.logcatLevel);
    }
  }
}

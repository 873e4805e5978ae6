/*
 * Reads the apk or bundle archive to decide which dex entries will be processed. load2 first reads
 * the mapping and config properties when both are present and checks the plugin version. It then
 * builds one DexGroup per directory from the owner and registers the main classes.dex, followed by
 * every other entry whose name matches a group pattern, hashing each with SHA-256. An impl dex
 * named in the mapping is dropped from processing when its recorded digest matches, and the
 * mapping's digests for dex names become the active set that isEnabledEntry checks. The getters
 * return meaningful state only after load2 has run.
 */
package com.fullstory.dexmunger;

import app.messages.ModulePaths;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads just enough of the apk or bundle to know which dex files to process and which one is the FullStory impl dex.
 */
public final class ApkScanner {
	private final ModulePaths owner;
	private final DexMunger.Options options;

	/* digests listed in fs-mapping.properties for known dex entries */
	private final Set activeValues = new HashSet();

	/**
	 * One group per dex directory, in the owner's order; the first one is the main group.
	 */
	private final List dexGroups = new ArrayList<>();
	private final String packageKind;
	/**
	 * Entry for the main group's classes.dex, set by load2 and null before it runs.
	 */
	private ZipEntry dexEntry;
	/**
	 * Entry name to ZipEntry for every registered dex, used to find the impl dex's entry so it can
	 * be removed.
	 */
	private final Map entriesByName;
	public ApkScanner(ModulePaths owner, DexMunger.Options options, ZipFile apkFile) {
		this.entriesByName = new HashMap();
		this.digestsByName = new HashMap();
		this.owner = owner;
		this.options = options;
		this.apkFile = apkFile;
		this.mappingPath = ModulePaths.basePrefix(this.options) + "assets/fs-mapping.properties";
		this.configPath = ModulePaths.basePrefix(this.options) + "assets/fs-config.properties";
		this.packageKind = this.options.isBundle ? "bundle" : "apk";
	}

	public final List getDexGroups() {
		return this.dexGroups;
	}

	/**
	 * True only when the entry was registered and its computed SHA-256 hex equals a digest the
	 * mapping lists for a dex name; unregistered entries and a removed impl dex give false.
	 */
	public final boolean isEnabledEntry(ZipEntry entry) {
		String digest = (String)this.digestsByName.get(entry.getName());
		return digest == null ? false : this.activeValues.contains(digest);
	}

	/**
	 * Returns the first group whose regex matches the whole name, or null; String.matches needs a
	 * full match, so with an empty prefix classes2.dex matches but lib/classes2.dex does not.
	 */
	private static DexGroup findDexGroup(List groups, String name) {
		Iterator it = groups.iterator();

		DexGroup group;
		do {
			if (!it.hasNext()) {
				return null;
			}

			group = (DexGroup)it.next();
		} while(!name.matches(group.dexPattern));

		return group;
	}

	/**
	 * Adds the entry to its group and records it by name with its SHA-256 as lowercase hex, which
	 * reads the whole entry.
	 */
	private void registerEntry(DexGroup group, ZipEntry entry) throws IOException {
		group.entries.add(entry);
		String name = entry.getName();
		this.entriesByName.put(name, entry);
		byte[] sha256 = DigestUtil.sha256Entry(this.apkFile, entry);
		String digest = DigestUtil.toHex(sha256);
		this.digestsByName.put(name, digest);
		if (this.options.shouldLogImportantInformation()) {
			System.out.println("Detected in " + this.packageKind + ": " + DigestUtil.withSuffix(name, digest));
		}

	}


	private final String mappingPath;
	private final String configPath;
	/**
	 * Stays null when either properties file is absent, which skips both the impl dex step and the
	 * active-digest step.
	 */
	private Properties mappingProperties = null;
	private final ZipFile apkFile;
	/**
	 * Entry name to lowercase hex SHA-256 of the entry's contents, filled by registerEntry.
	 */
	private final Map digestsByName;

	public final ZipEntry getDexEntry() {
		return this.dexEntry;
	}

	public final void load2() throws IOException {
		ZipEntry mappingEntry = this.apkFile.getEntry(this.mappingPath);
		ZipEntry configEntry = this.apkFile.getEntry(this.configPath);
		// Both files must be present; with only one of them, neither is read and no version check
		// happens.
		if (mappingEntry != null && configEntry != null) {
			try (InputStream is = this.apkFile.getInputStream(mappingEntry)) {
				this.mappingProperties = new Properties();
				this.mappingProperties.load(is);
			}

			Properties config;
			try (InputStream is = this.apkFile.getInputStream(configEntry)) {
				config = new Properties();
				config.load(is);
			}

			String configVersion = (String) config.get("com.fullstory.PLUGIN_VERSION");
			if (this.options.shouldLogImportantInformation()) {
				System.out.println("Detected FullStory in " + this.packageKind + ": " + mappingEntry.getName() + " with version " + configVersion);
			}

			// A mismatch is fatal unless isFromHans() is true and allowVersionMismatch is set; a
			// missing version property also counts as a mismatch, since equals(null) is false.
			if (!"1.32.1".equals(configVersion)) {
				String message = "This " + this.packageKind + " contains FullStory version " + configVersion + " and the loaded version of FullStory is 1.32.1. ";
				if (!this.options.isFromHans()) {
					throw new RuntimeException(message + "Please clean and rebuild.");
				}

				if (!this.options.allowVersionMismatch) {
					throw new RuntimeException(message + "Please remove FullStory and try again or invoke `hans` with `-PallowVersionMismatch`.");
				}
			}
		}

		// Only the first directory returned is kept as the main group.
		DexGroup mainGroup = null;
		for (String dexDir : (List<String>) this.owner.getDexDirs()) {
			DexGroup group = new DexGroup(dexDir);
			this.dexGroups.add(group);
			if (mainGroup == null) {
				mainGroup = group;
			}
		}

		// The main dex is the main group's prefix plus classes.dex, and it must exist or
		// FileNotFoundException is thrown.
		String main = mainGroup.prefix + "classes.dex";
		this.dexEntry = this.apkFile.getEntry(main);
		if (this.dexEntry == null) {
			throw new FileNotFoundException("Unable to locate " + main + " in " + this.options.in.getName());
		} else {
			// Registered before the scan so it comes first in the main group's entry list; the
			// loop then skips it by name so it is not added twice.
			this.registerEntry(mainGroup, this.dexEntry);

			for (ZipEntry entry : Collections.list(this.apkFile.entries())) {
				String name = entry.getName();
				if (!name.equals(main)) {
					// Entries that match no group, such as resources, are ignored.
					DexGroup group = findDexGroup(this.dexGroups, name);
					if (group != null) {
						this.registerEntry(group, entry);
					}
				}
			}

			if (this.mappingProperties != null) {
				String fsImplDex = (String)this.mappingProperties.get("impl.dex");
				if (fsImplDex != null) {
					String implDexDigest = (String)this.mappingProperties.get(fsImplDex);
					// The impl dex is removed only when the mapping's digest for that name equals
					// the freshly computed one; a changed or unregistered file stays in
					// processing.
					if (implDexDigest != null && implDexDigest.equals(this.digestsByName.get(fsImplDex))) {
						this.digestsByName.remove(fsImplDex);
						ZipEntry entry = (ZipEntry)this.entriesByName.remove(fsImplDex);
						if (entry != null) {
							// Only the main group's list is searched for the entry.
							mainGroup.entries.remove(entry);
							if (this.options.shouldLogImportantInformation()) {
								System.out.println("Removed fs impl dex from processing: " + fsImplDex);
							}
						} else {
							System.out.println("Expected to find fs impl dex " + fsImplDex + " but could not find matching entry in apk");
						}
					}
				}

				// Every mapping key that matches some group's pattern contributes its value to
				// activeValues; other keys, such as impl.dex, are skipped.
				for (Map.Entry<Object, Object> entry : this.mappingProperties.entrySet()) {
					Object name = entry.getKey();
					Object digest = entry.getValue();
					if (name instanceof String && digest instanceof String) {
						String entryName = (String)name;
						String entryDigest = (String)digest;
						if (findDexGroup(this.dexGroups, entryName) != null) {
							if (this.options.shouldLogImportantInformation()) {
								System.out.println("Loaded information from fs-mapping.properties: " + DigestUtil.withSuffix(entryName, entryDigest));
							}

							this.activeValues.add(entryDigest);
						}
					}
				}

			}
		}
	}
}

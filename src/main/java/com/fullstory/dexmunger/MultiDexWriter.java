/*
 * Rewrites every dex file of an input archive in two passes and returns one ProjectSpec per dex
 * group. The first pass loads every dex entry, records each class with its superclass in a
 * ClassRegistry, marks types with patchable fields or methods, and lets the FrameworkDetector
 * inspect them. The second pass sends each entry not already instrumented through processDexFile,
 * which spreads output across as many dex builders as DexOutputBuffer needs, while already
 * instrumented entries pass through unchanged. The group's ProjectSpec is held in currentOutput
 * while its entries are processed, so processDexFile must only run inside that loop.
 */
package com.fullstory.dexmunger;

import app.messages.ClassData;
import app.messages.ClassLogger;
import app.messages.DexFactory;
import app.messages.DexFile;
import app.messages.DexFileEntry;
import app.messages.DexLoader;
import app.messages.FileSink;
import app.messages.ModulePaths;
import app.messages.NullLogger;
import app.messages.ProjectSpec;
import app.messages.ProjectSpecImpl;
import app.messages.ReactMethodInjector;
import app.messages.ReactNativePropGenerator;
import app.messages.ReactNativeViewTrackingRule;
import app.messages.RewriteLogger;
import app.messages.StreamUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Writer that handles multidex cases.
 *
 */
final class MultiDexWriter {
    private final DexMunger.Options options;
    private final FrameworkDetector listener;
    private ProjectSpec currentOutput;
    private final List dexOutputs = new ArrayList();
    /**
     * Types that processDexFile never copies from an input dex; the static block fills this set.
     */
    private static final Set KEEP_TYPES = new HashSet();
    /**
     * Type descriptors read from the keep file; when a stub dex is present, these classes are
     * rewritten before all others so they land in the first output dex.
     */
    private Set multiDexKeepTypes = new HashSet();

    private MultiDexWriter(DexMunger.Options options, FrameworkDetector listener) throws java.io.IOException {
        this.options = options;
        this.listener = listener;
        if (options.multiDexKeepFilePath != null) {
            try(InputStream inputStream = new FileInputStream(options.multiDexKeepFilePath)) {
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));

                String line = null;
                while ((line = in.readLine()) != null) {
                    // Each line needs a dot: the text before the last dot becomes a descriptor, so
                    // com/a/B.class yields Lcom/a/B;.
                    int dotIndex = line.lastIndexOf('.');
                    String className = line.substring(0, dotIndex);
                    className = "L" + className + ";";
                    multiDexKeepTypes.add(className);
                }
            }
        }
    }

    /**
     * Create an appropriate InstrumentationRewriter instance for the specified class.
     */
    private InstrumentationRewriter createRewriter(DexFactory dexBuilder, ClassRegistry registry, ClassData clazz, RewriteLogger context) {
        // The first matching case wins. Application subclasses come first, and the two React
        // Native rules apply only with enhancedReactNativeSupport. NativeViewHierarchyManager is
        // handled whenever the earlier cases miss. After that, FieldAndRegisterPatcher may supply
        // a rewriter, and a null from it falls back to the plain InstrumentationRewriter.
        if (registry.isApplicationSubclass(clazz.getType())) {
            return new ApplicationInstrumenter(dexBuilder, clazz, registry, listener, context);
        }
        if (options.enhancedReactNativeSupport) {
            if (clazz.getType().equals("Lcom/facebook/react/uimanager/BaseViewManager;")) {
                return new ReactNativePropGenerator(dexBuilder, clazz, registry, listener, context);
            } else if (registry.isUIManagerModule(clazz.getType())) {
                return new ReactMethodInjector(dexBuilder, clazz, registry, listener, context);
            }
        }
        if (clazz.getType().equals("Lcom/facebook/react/uimanager/NativeViewHierarchyManager;")) {
            return new ReactNativeViewTrackingRule(dexBuilder, clazz, registry, listener, context);
        }
        InstrumentationRewriter patchRule = FieldAndRegisterPatcher.create(dexBuilder, clazz, registry, listener, context);
        if (patchRule != null) {
            return patchRule;
        }
        return new InstrumentationRewriter(dexBuilder, clazz, registry, listener, context);
    }

    /**
     * Get the name of the .class resource corresponding to the given class.
     */
    private static String toClassFilePath(ClassData clazz) {
        String type = clazz.getType();
        // Strips the leading L and the trailing semicolon, so Lcom/a/B; becomes com/a/B.class.
        return type.substring(1, type.length() - 1) + ".class";
    }

    /**
     * Unpacks the input, scans all classes, then rewrites each dex file and returns the resulting outputs.
     */
    static List splitDex(ModulePaths modulePaths, DexMunger.Options options, FrameworkDetector listener) throws java.io.IOException, ReflectiveOperationException {
        MultiDexWriter writer = new MultiDexWriter(options, listener);
        DexFile stubDexFile = DexMunger.loadStubDex(options);
        /* First pass: parse APK, identify type hierarchy and available methods and fields */
        ClassRegistry registry = new ClassRegistry(
                options.classMappings,
                options.methodMappings);
        TypefaceLog.printLine("Unpacking " + options.fileType());
        try(ZipFile inputZip = new ZipFile(options.in)) {
            final ApkScanner apkScanner = new ApkScanner(modulePaths, options, inputZip);
            apkScanner.scan();
            final ZipEntry stubEntry = apkScanner.getDexEntry();
            final List<DexGroup> groups = apkScanner.getDexGroups();

            List<ClassData> classBuffer = new ArrayList<>();
            // The scanner must report at least one group; the first one is treated as the main
            // group here and as the default group in the second pass.
            DexGroup mainGroup = groups.get(0);

            for (DexGroup group : groups) {
                final boolean isMain = (group == mainGroup);
                final Iterator it = group.entries.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    final ZipEntry e = (ZipEntry) it.next();
                    // Each entry is copied to a temporary file because DexLoader is given a File;
                    // the copy is deleted once its classes are buffered.
                    final File tempFile = File.createTempFile("classes-", ".dex", options.getTempDir());
                    tempFile.deleteOnExit();

                    try (FileOutputStream out = new FileOutputStream(tempFile, false); InputStream in = inputZip.getInputStream(e)) {
                        StreamUtils.copy(in, out);
                    }
                    final DexFile input = DexLoader.loadDexFile(tempFile, DexMunger.createOpcodes(options.minSdkVersion));

                    for (ClassData c : input.getClasses()) {
                        // This pass finishes for every group before the second pass starts, so
                        // registry lookups during rewriting see types from all dex files.
                        registry.putType(c.getType(), c.getSuperclass(), isMain);
                        classBuffer.add(c);
                        listener.onClassDefined(c, isMain);
                    }

                    tempFile.delete();
                }
            }

            // Buffered classes are checked only after all types are registered, so both checks run
            // against the complete registry; matches go into hookedTypes and listenerTypes.
            for (final ClassData clazz: classBuffer) {
                if (FieldAndRegisterPatcher.hasPatchableFields(clazz, registry)) {
                    String type = clazz.getType();
                    registry.hookedTypes.add(type);
                }
                if (FieldAndRegisterPatcher.hasPatchableMethods(clazz, registry)) {
                    String type = clazz.getType();
                    registry.listenerTypes.add(type);
                }
            }

            // The buffer is no longer needed, because the second pass reloads each dex from the
            // archive.
            classBuffer.clear();

            for (String knownTypeName: registry.getKnownTypes()) {
                listener.onClassFound(registry, knownTypeName);
            }

            listener.applyReactNativeFlags();

            /* Second pass: transform dex */

            DexGroup defaultGroup = groups.get(0);
            for (DexGroup group : groups) {
                boolean isDefaultGroup = group == defaultGroup;
                // Each group gets its own ProjectSpec, with isDefaultGroup true only for the first
                // group, and processDexFile appends the written dex files to its entries.
                writer.currentOutput = new ProjectSpecImpl(group.prefix, group.dexPattern, isDefaultGroup);
                for (ZipEntry e: group.entries) {
                    // Entries that the scanner reports as already instrumented are added as-is,
                    // and their temporary file is kept because it becomes the output entry.
                    final boolean isAlreadyInstrumented = apkScanner.isEnabledEntry(e);
                    final File tempFile = File.createTempFile("classes-", ".dex", options.getTempDir());

                    try {
                        try (FileOutputStream out = new FileOutputStream(tempFile, false); InputStream in = inputZip.getInputStream(e)) {
                            StreamUtils.copy(in, out);
                        }

                        if (isAlreadyInstrumented) {
                            if (options.shouldLogImportantInformation()) {
                                System.out.println("Skipping already-processed dex: " + e.getName());
                            }
                            List outputEntries = writer.currentOutput.getEntries();
                            TypefaceLog.printIfActive("Adding a skipped dex file at index " + outputEntries.size());
                            outputEntries.add(new DexFileEntry(tempFile, true));
                        } else {
                            if (options.shouldLogImportantInformation()) {
                                System.out.println("Processing dex: " + e.getName());
                            }

                            DexFile input = null;
                            DexFile stubDexForWriteProcess = null;
                            // Only the entry that the scanner returned as its dex entry receives
                            // the stub dex, so stub classes and keep-file classes are placed first
                            // in that one output.
                            if (stubEntry == e) {
                                stubDexForWriteProcess = stubDexFile;
                            }

                            input = DexLoader.loadDexFile(tempFile, DexMunger.createOpcodes(options.minSdkVersion));
                            /* Transform classes in place and write to output DEX file(s) */
                            writer.processDexFile(input, stubDexForWriteProcess, registry);
                        }
                    } finally {
                        // Skipped dex files are kept as outputs
                        if (!isAlreadyInstrumented) {
                            tempFile.delete();
                        }
                    }
                }

                writer.dexOutputs.add(writer.currentOutput);
                writer.currentOutput = null;
            }
        }

        ArrayList out = new ArrayList(writer.dexOutputs);
        int totalFiles = 0;
        int defaultFiles = 0;

        ProjectSpec projectSpec;

        // The loop update adds each spec's entry count after its body, so totalFiles sums all
        // groups, while defaultFiles takes the count of the enabled spec (the last one if there
        // are several). Example: an enabled group with 3 entries and another with 2 give
        // "Processed 3 default and 5 total dex files.", while a single group of 4 gives "Processed
        // 4 total dex files.".
        for (Iterator e = out.iterator(); e.hasNext(); totalFiles += projectSpec.getEntries().size()) {
            projectSpec = (ProjectSpec) e.next();
            if (projectSpec.isEnabled()) {
                defaultFiles = projectSpec.getEntries().size();
            }
        }

        StringBuilder message = new StringBuilder("Processed ");
        if (defaultFiles == totalFiles) {
            message.append(totalFiles);
        } else {
            message.append(defaultFiles);
            message.append(" default and ");
            message.append(totalFiles);
        }

        message.append(" total dex files.");
        TypefaceLog.printIfActive(message.toString());
        listener.checkApplication(defaultFiles);
        return out;
    }

    /**
     * Rewrite one class into the current auxiliary and main output dex files.
     */
    private void processClass(DexOutputBuffer output, ClassData clazz, ClassRegistry registry) throws ReflectiveOperationException {
        // The class is first written into auxDex to test whether it still fits. If that makes
        // auxDex full, startNewDex replaces both builders and the class is written again into the
        // fresh auxDex, and only then into mainDex with a ClassLogger attached. Example: with
        // three classes where the third fills auxDex, classes one and two stay in the first
        // mainDex and class three goes into a second one.
        InstrumentationRewriter rewriter = this.createRewriter(output.auxDex, registry, clazz, new NullLogger());
        rewriter.processClass();
        if (output.auxDex.isFull()) {
            output.startNewDex();
            rewriter = this.createRewriter(output.auxDex, registry, clazz, new NullLogger());
            rewriter.processClass();
        }

        // Once movedClasses exists, every later class is listed by its .class path, including the
        // one that triggered the split.
        if (output.movedClasses != null) {
            output.movedClasses.add(toClassFilePath(clazz));
        }

        ClassLogger classLogger = new ClassLogger(clazz.getType());
        rewriter = this.createRewriter(output.mainDex, registry, clazz, classLogger);
        rewriter.processClass();
        classLogger.flush();
    }

    private void processDexFile(DexFile input, DexFile stubDex, ClassRegistry registry) throws java.io.IOException, ReflectiveOperationException {
        // A fresh DexOutputBuffer is used for each input dex, so classes from different inputs
        // never share an output file.
        DexOutputBuffer output = new DexOutputBuffer(options);
        if (stubDex != null) {
            final Iterator keepIt = stubDex.getClasses().iterator();

            while(keepIt.hasNext()) {
                ClassData clazz = (ClassData)keepIt.next();
                this.processClass(output, clazz, registry);
            }

            // Keep-file classes are only pulled forward for the stub entry, and they are matched
            // by exact type descriptor.
            if (!multiDexKeepTypes.isEmpty()) {
                Iterator classIt = input.getClasses().iterator();
                while(classIt.hasNext()) {
                    ClassData clazz = (ClassData)classIt.next();
                    if (multiDexKeepTypes.contains(clazz.getType())) {
                        System.out.println("found multiDexKeepFilePath match: " + clazz.getType() + ", adding first");
                        this.processClass(output, clazz, registry);
                    }
                }
            }
        }

        final Iterator it = input.getClasses().iterator();
        while(it.hasNext()) {
            ClassData clazz = (ClassData)it.next();
            // KEEP_TYPES are always skipped. Keep-file classes are skipped only when the stub dex
            // was present, because only then were they already processed above; this prevents a
            // second copy.
            if (!KEEP_TYPES.contains(clazz.getType()) && (stubDex == null || !multiDexKeepTypes.contains(clazz.getType()))) {
                this.processClass(output, clazz, registry);
            }
        }

        // Runs once per input dex; if movedClasses is still null, nothing is written.
        this.writeMultidexKeepList(output.movedClasses);
        Iterator dexIt = output.dexFiles.iterator();

        // Each mainDex is written to its own temporary file in creation order and appended to the
        // current group's entries as not skipped.
        while(dexIt.hasNext()) {
            DexFactory dexFile = (DexFactory)dexIt.next();
            List outputEntries = this.currentOutput.getEntries();
            TypefaceLog.printIfActive("Creating new dex file at index " + outputEntries.size());
            File tempFile = File.createTempFile("classes-", ".dex", options.getTempDir());
            dexFile.toDexFile().writeTo(new FileSink(tempFile));
            outputEntries.add(new DexFileEntry(tempFile, false));
        }

    }

    /**
     * Prints out a fs-multidex.txt which contains a list of classes that were moved out
     * of primary classes.dex
     */
    private void writeMultidexKeepList(List files) {
        // Null when minSdkVersion is 21 or higher, or when this input dex never overflowed.
        if (files == null) {
            return;
        }

        final String outputName = options.out.getName();
        final int lastDotIndex = outputName.lastIndexOf('.');
        final String keepFileName;
        // The file name comes from the output name and goes in its parent directory: app.apk gives
        // app-multidex.txt, while a name with no dot or only a leading dot uses fs-multidex.txt.
        if (lastDotIndex > 0) {
            keepFileName = outputName.substring(0, lastDotIndex) + "-multidex.txt";
        } else {
            keepFileName = "fs-multidex.txt";
        }

        final File keepFile = new File(options.out.getParentFile(), keepFileName);
        // Clear older keep files (if they exist)
        keepFile.delete();

        // A failure to open the file only prints the stack trace; the notes below are still
        // printed.
        try (PrintWriter out = new PrintWriter(keepFile)) {
            for (String file : (List<String>) files) {
                out.println(file);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

        System.out.println("Note: " + files.size() + " classes were moved out of the primary classes.dex file.");
        System.out.println("This application targets an API less than 21 and there can be crashes if a startup class is moved from the primary classes.dex file.");
        System.out.println("If this happens, specify classes using the 'multiDexKeepFile' property. More information can be found at https://developer.android.com/studio/build/multidex#multidexkeepfile-property");
        System.out.println("The list of classes moved can be found at " + keepFile.getAbsolutePath());

    }

    static {
        KEEP_TYPES.add("Lcom/fullstory/FS;");
        KEEP_TYPES.add("Lcom/fullstory/FS$LogLevel;");
        KEEP_TYPES.add("Lcom/fullstory/FSOnReadyListener;");
        KEEP_TYPES.add("Lcom/fullstory/FSSessionData;");
    }
}

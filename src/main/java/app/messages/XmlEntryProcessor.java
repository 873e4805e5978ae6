/*
 * Scans layout XML entries for view ids and a custom fs_class attribute, then records what it
 * finds. Each id use goes to the conflict reporter. Each fs_class paired with an id also goes to
 * the properties as a mapping. Problems are added as formatted lines to a caller's list. Bundles
 * are read as a document tree and walked recursively, and plain archives are streamed through a
 * binary XML parser. The instance part only holds a resource table, rewriter and context and
 * builds a path from them.
 */
package app.messages;

import com.fullstory.dexmunger.DexMunger;
import com.fullstory.dexmunger.FullStoryException;
import com.fullstory.dexmunger.InstructionRewriter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class XmlEntryProcessor {
    private final ResourceTable2 resourceTable;
    private final InstructionRewriter dexFile;
    private final ProcessingContext context;

    public XmlEntryProcessor(ResourceTable2 resourceTable2, InstructionRewriter dexFile2, ProcessingContext context) {
        this.resourceTable = resourceTable2;
        this.dexFile = dexFile2;
        this.context = context;
    }
    /**
     * The value taken from the element's options reference stands in where a line number is
     * reported, and it is -1 when there is no element or reference.
     */
    private static int getNodeResourceId(DocumentNodeImpl documentNodeImpl) {
        Reference reference;
        ElementNode elementNode = documentNodeImpl.getElement();
        if (elementNode != null && elementNode.hasOptions() && (reference = elementNode.getOptions()) != null) {
            return reference.getStart();
        }
        return -1;
    }


    private static void logUnresolvedFsClass(List list, String string, int n) {
        // Locale.US keeps the number formatting fixed whatever the default locale is.
        list.add(String.format(Locale.US, "\t\t- unable to process fs_class attribute in file %s:%d", string, n));
    }

    private static void logFsClassError(List list, String string, String string2, int n) {
        list.add(String.format(Locale.US, "\t\t- %s in file %s:%d", string, string2, n));
    }
    private static void recordFsClassMapping(Properties properties, int n, String string) {
        // The id is serialized by DexMunger, and a later mapping for the same id replaces the
        // earlier one.
        String key = "mapping-fsclass:" + DexMunger.serializeIntToString(n);
        properties.put(key, string);
    }
    public static void processEntry(ModulePaths modulePaths, DexMunger.Options options, ZipFile zipFile, ZipEntry zipEntry, ResourceConflictReporter resourceConflictReporter, ResourceIndex resourceIndex, AssetKey assetKey, Properties properties, List list) throws IOException {
        // A bundle entry is read from its asset path in the zip, not from the given entry's
        // stream, and the package table is not used.
        if (options.isBundle) {
            DocumentNodeImpl documentNodeImpl = BundleResourceReader.readBundle(zipFile, assetKey.getAssetPath());
            XmlEntryProcessor.processNode(modulePaths, documentNodeImpl, resourceConflictReporter, assetKey, properties, list);
            return;
        }
        PackageTable packageTable = resourceIndex.getDexFile();
        try (InputStream inputStream = zipFile.getInputStream(zipEntry)) {
            BinaryXmlParser binaryXmlParser = new BinaryXmlParser();
            binaryXmlParser.open(inputStream);
            // Only packages whose name equals the asset key's package are added, so references are
            // resolved against that package alone.
            ReferenceResolver group = new ReferenceResolver();
            for (ResourcePackage resourcePackage : packageTable.getPackages()) {
                if (!assetKey.getResourcePackage().equals(resourcePackage.getPackageName())) continue;
                group.add(resourcePackage);
            }
            binaryXmlParser.setResolver(group);
            // Each step of the parser is handled in the same way, and the loop stops when next()
            // returns 1.
            while (binaryXmlParser.next() != 1) {
                int n = binaryXmlParser.getAttributeCount();
                String string = null;
                int n2 = -1;
                for (int i = 0; i < n; ++i) {
                    String string2 = binaryXmlParser.getAttributeNamespace(i);
                    if ("fullstory".equals(string2) && "fs_class".equals(binaryXmlParser.getAttributeName(i))) {
                        string = binaryXmlParser.getAttributeValue(i);
                        // A null fs_class value is logged and ends the attribute scan. Any
                        // android:id read earlier is then still recorded as a plain usage below,
                        // while later attributes go unread.
                        if (string != null) continue;
                        XmlEntryProcessor.logUnresolvedFsClass(list, XmlEntryProcessor.getMappedName(modulePaths, assetKey), binaryXmlParser.getLineNumber());
                        break;
                    }
                    if (!"android".equals(string2) || !"id".equals(binaryXmlParser.getAttributeName(i))) continue;
                    // An id that cannot be read as a resource value stays -1 and is treated as
                    // absent.
                    n2 = binaryXmlParser.getAttributeResourceValue(i, -1);
                }
                // With fs_class and an id, both the class usage and the mapping are recorded.
                // fs_class without an id is logged with the element name. An id alone is recorded
                // as a plain usage.
                if (string != null) {
                    if (n2 == -1) {
                        XmlEntryProcessor.logFsClassError(list, binaryXmlParser.getName(), XmlEntryProcessor.getMappedName(modulePaths, assetKey), binaryXmlParser.getLineNumber());
                    } else {
                        resourceConflictReporter.addUsageWithClass(n2, XmlEntryProcessor.getMappedName(modulePaths, assetKey), binaryXmlParser.getLineNumber(), string);
                        XmlEntryProcessor.recordFsClassMapping(properties, n2, string);
                    }
                } else if (n2 != -1) {
                    resourceConflictReporter.addUsage(n2, XmlEntryProcessor.getMappedName(modulePaths, assetKey), binaryXmlParser.getLineNumber());
                }
            }
            binaryXmlParser.close();
            return;
        } catch (XmlParseException e) {
            throw new FullStoryException(e);
        }
    }
    /**
     * This walks the bundle tree depth-first and applies the same three-way rule as the binary
     * path, with the attributes looked up by the standard Android and res-auto namespace URIs.
     */
    private static void processNode(ModulePaths modulePaths, DocumentNodeImpl documentNodeImpl, ResourceConflictReporter resourceConflictReporter, AssetKey assetKey, Properties properties, List list) {
        if (documentNodeImpl.hasElement()) {
            ElementNodeImpl elementNodeImpl = (ElementNodeImpl)documentNodeImpl.getElementNode();
            Optional optional = elementNodeImpl.findAttribute("http://schemas.android.com/apk/res/android", "id");
            int n = optional.isPresent() ? ((ReferenceAttribute)optional.get()).getReferenceId() : -1;
            Optional optional2 = elementNodeImpl.findAttribute("http://schemas.android.com/apk/res-auto", "fs_class");
            if (optional2.isPresent()) {
                String string = ((ReferenceAttribute)optional2.get()).getStringValue();
                if (string != null) {
                    if (n != -1) {
                        resourceConflictReporter.addUsageWithClass(n, XmlEntryProcessor.getMappedName(modulePaths, assetKey), XmlEntryProcessor.getNodeResourceId(documentNodeImpl), string);
                        XmlEntryProcessor.recordFsClassMapping(properties, n, string);
                    } else {
                        XmlEntryProcessor.logFsClassError(list, elementNodeImpl.getName(), XmlEntryProcessor.getMappedName(modulePaths, assetKey), XmlEntryProcessor.getNodeResourceId(documentNodeImpl));
                    }
                } else {
                    XmlEntryProcessor.logUnresolvedFsClass(list, XmlEntryProcessor.getMappedName(modulePaths, assetKey), XmlEntryProcessor.getNodeResourceId(documentNodeImpl));
                }
            } else if (n != -1) {
                resourceConflictReporter.addUsage(n, XmlEntryProcessor.getMappedName(modulePaths, assetKey), XmlEntryProcessor.getNodeResourceId(documentNodeImpl));
            }
            // Children are processed after the element itself, so usages are recorded in document
            // order.
            ItemList nodeList = (ItemList)elementNodeImpl.getChildren().collect(ItemList.collector());
            Iterator iterator = nodeList.elements();
            while (iterator.hasNext()) {
                XmlEntryProcessor.processNode(modulePaths, (DocumentNodeImpl)iterator.next(), resourceConflictReporter, assetKey, properties, list);
            }
        }
    }

    /**
     * The path is used in messages without its module's resource prefix, so
     * "base/res/layout/main.xml" appears as "res/layout/main.xml". A path outside any "res/"
     * folder is returned unchanged.
     */
    private static String getMappedName(ModulePaths modulePaths, AssetKey assetKey) {
        String name = assetKey.getAssetPath();
        if (name == null) {
            return name;
        }
        name = ModulePaths.stripPrefix(name, modulePaths.resPrefixOf(name));
        return name;
    }
    public String describe() {
        // The output path, package path and rewriter name are joined in that order, with a slash
        // only before the name.
        return this.dexFile.getOutput().getPath() + this.resourceTable.getPackage().getPath() + "/" + this.dexFile.getName();
    }

    public ResourceTable2 getResourceTable() {
        return this.resourceTable;
    }

    public InstructionRewriter getDexFile() {
        return this.dexFile;
    }

    public ProcessingContext getContext() {
        return this.context;
    }

    @Override
    public String toString() {
        return this.describe();
    }

}

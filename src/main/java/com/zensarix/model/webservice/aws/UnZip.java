package com.zensarix.model.webservice.aws;

import com.fullstory.instrumentation.InstrumentInjector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.compress.utils.IOUtils;

/**
 * Extracts a zip archive into _location, skipping entries that would resolve outside it.
 */
public class UnZip {

    private final String _zipFile;
    private final String _location;

    public UnZip(String zipFile, String location) {
        _zipFile = zipFile;
        _location = location;
    }

    /**
     * _location is joined to entry names by plain concatenation, so it should end with a
     * separator. Re-adding the separator to the canonical base stops "/a/b" from also matching
     * "/a/bc/x". For example, with location "/a/b/", the entry "../c" resolves to "/a/c" and fails
     * the prefix test.
     */
    private boolean _isInsideLocation(String name) throws IOException {
        String base = new File(_location).getCanonicalPath();
        if (_location.endsWith(File.separator) && !base.endsWith(File.separator)) {
            base += File.separator;
        }
        return new File(_location + name).getCanonicalPath().startsWith(base);
    }

    private void _dirChecker(String dir) {
        File f = new File(_location + dir);

        if(!f.isDirectory()) {
            f.mkdirs();
        }
    }

    public void unzip() {
        InstrumentInjector.log_d("Org Unzip", "unzip started");
        try (ZipArchiveInputStream zipIn = new ZipArchiveInputStream(new FileInputStream(_zipFile))) {
            ArchiveEntry entry;
            long startTime = System.currentTimeMillis();
            while ((entry = zipIn.getNextEntry()) != null) {
                if (!_isInsideLocation(entry.getName())) {
                    InstrumentInjector.log_d("Org Unzip", "skipping entry outside target directory: " + entry.getName());
                    continue;
                }
                if (entry.isDirectory()) {
                    _dirChecker(entry.getName());
                } else {
                    // Only directory entries create folders. A file whose parent does not exist
                    // yet throws FileNotFoundException; that entry is logged and skipped, and
                    // extraction continues.
                    try (FileOutputStream out = new FileOutputStream(_location + entry.getName())) {
                        IOUtils.copy(zipIn, out);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            System.out.println("unzip done in = " + (System.currentTimeMillis() - startTime));
        } catch(IOException e) {
            e.printStackTrace();
        }
        InstrumentInjector.log_d("Org Unzip", "unzip ended");
    }
}

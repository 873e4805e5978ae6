/*
 * Decodes a packed 32-bit version value and lists the non-directory entries of a zip archive as
 * ArchivePath values. Equality, hashing and the text form all use only the raw value.
 */
package app.messages;

import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class VersionCode {
    public final int versionCode;
    public final int majorVersion;

    public VersionCode(int value) {
        // Splits the value into top 8 bits, next 8 bits and low 16 bits. For example, 0x01020003
        // gives major 1, middle 2 and minor 3. Only the major part and the whole value are stored.
        this(value >>> 24, (value >> 16) & 0xFF, value & 0xFFFF, value);
    }

    private VersionCode(int majorVersion, int middleVersion, int minorVersion, int value) {
        // A major version of zero is treated as 2.
        this.majorVersion = majorVersion == 0 ? 2 : majorVersion;
        this.versionCode = value;
    }

    public static Stream streamFiles(ZipFile file) {
        // Directory entries are dropped, and each remaining entry's name becomes an ArchivePath,
        // in the zip's entry order.
        return file.stream()
                .filter(PredicateUtil.adapt(entry -> !((ZipEntry) entry).isDirectory()))
                .map(entry -> ArchivePath.of(((ZipEntry) entry).getName()));
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (getClass() != other.getClass()) {
            return false;
        }

        VersionCode that = (VersionCode) other;
        return this.versionCode == that.versionCode;
    }

    @Override
    public int hashCode() {
        return versionCode + 527;
    }

    @Override
    public String toString() {
        // Prints eight zero-padded hex digits, e.g. 0x01020003.
        return String.format("0x%08x", versionCode);
    }
}

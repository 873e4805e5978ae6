/*
 * Computes SHA-256 and SHA-1 digests of files and zip entries, and formats them as hex or URL-safe
 * Base64. The two MessageDigest instances and one read buffer are shared statics, so all hashing
 * funnels through the synchronized digestStream.
 */
package com.fullstory.dexmunger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class DigestUtil {
  private static final MessageDigest sha256;
  private static final MessageDigest sha1;
  private static final byte[] buffer = new byte[1024];

  static {
    // A missing algorithm leaves its digest null here; checkDigests reports this as a
    // RuntimeException.
    MessageDigest s256 = null;
    MessageDigest s1 = null;

    try {
      s256 = MessageDigest.getInstance("SHA-256");
    } catch (NoSuchAlgorithmException e) {
    }

    try {
      s1 = MessageDigest.getInstance("SHA1");
    } catch (NoSuchAlgorithmException e) {
    }

    sha256 = s256;
    sha1 = s1;
  }

  public static String withSuffix(String name, String digest) {
    return name + " [" + digest + "]";
  }

  public static String toHex(byte[] digest) {
    StringBuilder sb = new StringBuilder();

    for (byte b : digest) {
      // OR-ing 256 forces three hex digits, so substring(1) keeps a zero-padded pair: 0x0A gives
      // 10a then 0a, and -1 gives 1ff then ff.
      sb.append(Integer.toString(b & 255 | 256, 16).substring(1));
    }

    return sb.toString();
  }

  public static void checkDigests() {
    if (sha256 == null) {
      throw new RuntimeException("Unable to load SHA-256 algorithm");
    } else if
              (sha1 == null) {
      throw new RuntimeException("Unable to load SHA1 algorithm");
    }
  }

  public static byte[] sha256Of(File src) throws IOException {
    return digestFile(sha256, src);
  }

  private static byte[] digestFile(MessageDigest dgest, File src) throws IOException {
    try (FileInputStream is = new FileInputStream(src)) {
      return digestStream(dgest, is);
    }
  }

  /**
   * Synchronized because the shared buffer and digest objects cannot be used by two callers at
   * once; reset clears any leftover state before hashing.
   */
  private static synchronized byte[] digestStream(MessageDigest dgst, InputStream is) throws IOException {
    dgst.reset();

    for(int read = is.read(buffer); read != -1; read = is.read(buffer)) {
      dgst.update(buffer, 0, read);
    }

    return dgst.digest();
  }

  private static byte[] digestEntry(MessageDigest digest, ZipFile apkFile, ZipEntry entry) throws IOException {
    try (InputStream is = apkFile.getInputStream(entry)) {
      return digestStream(digest, is);
    }
  }

  public static byte[] sha256Entry(ZipFile apkFile, ZipEntry entry) throws IOException {
    return digestEntry(sha256, apkFile, entry);
  }

  public static String toBase64(byte[] digest) {
    // Uses the URL-safe alphabet and keeps padding.
    return Base64.getUrlEncoder().encodeToString(digest);
  }

  public static byte[] sha1Entry(ZipFile input, ZipEntry entry) throws IOException {
    return digestEntry(sha1, input, entry);
  }
}

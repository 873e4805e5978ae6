/*
 * Base for checks that scan dex dump text for expected rewrites. Subclasses count regex matches
 * with countMatches during scan and compare the totals with checkCount in verify.
 */
package app.messages;

import com.fullstory.dexmunger.DexMunger;

import java.util.regex.Matcher;

public abstract class RewriteCheck {
  private DexMunger.Options options;
  private NativePropScanner reporter;

  public RewriteCheck(NativePropScanner reporter, DexMunger.Options options) {
    this.reporter = reporter;
    this.options = options;
  }

  protected final int countMatches(
      String name, Matcher matcher, int numMatches, String dexDump) {
    // Each match is printed when either of the two options is set.
    boolean verboseLogging = options.isFromHans() || options.verboseLogging;
    // Rebinds the reused matcher to the new dump and restarts the search from its start.
    matcher.reset(dexDump);

    while (matcher.find()) {
      // Adds to the count passed in, so totals accumulate across dumps; for example, 1 passed in
      // plus two matches returns 3.
      numMatches++;
      if (verboseLogging) {
        System.out.println("Detected " + name + " rewrite. Total: " + numMatches);
      }
    }

    return numMatches;
  }

  public abstract void verify();

  public abstract void scan(String dexDump);

  protected final void checkCount(String name, int expected, int actual) {
    // Warns on both too few and too many matches; nothing is thrown.
    if (actual != expected) {
      NativePropScanner.warn(
          "Unable to detect babel rewrites for " + name + ". Expected " + expected + " but got " + actual);
    }
  }
}

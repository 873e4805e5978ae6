/*
 * Counts how often a build flag appears set to true, in either readable or minified JavaScript
 * form, across the dex dumps passed to scan. verify warns when the total differs from the expected
 * count.
 */
package app.messages;

import com.fullstory.dexmunger.DexMunger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BuildFlagRewriteCheck extends RewriteCheck {
  private final int expectedCount;
  private final String flagName;
  private final Matcher debugMatcher;
  private final Matcher releaseMatcher;
  private int count = 0;

  public BuildFlagRewriteCheck(
      NativePropScanner reporter,
      DexMunger.Options options,
      String flagName,
      int expectedCount) {
    super(reporter, options);
    this.flagName = flagName;
    this.expectedCount = expectedCount;
    // Debug output is matched as "name: true" and release output as "name:!0", the minified
    // spelling of true.
    this.debugMatcher = Pattern.compile(flagName + ": true").matcher("");
    this.releaseMatcher = Pattern.compile(flagName + ":!0").matcher("");
  }

  @Override
  public final void verify() {
    String propName = "`" + flagName + "`";
    checkCount(propName, expectedCount, count);
  }

  @Override
  public final void scan(String dexDump) {
    // Both forms add into one running total. With expectedCount 2, one debug match plus one
    // release match passes verify, and so do two of either.
    count = countMatches("debug `" + flagName + "`", debugMatcher, count, dexDump);
    count = countMatches("release `" + flagName + "`", releaseMatcher, count, dexDump);
  }
}

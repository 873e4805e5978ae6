/*
 * Builds one BuildFlagRewriteCheck per native prop name known to the reporter, and forwards each
 * scan and verify call to all of them in list order.
 */
package app.messages;

import com.fullstory.dexmunger.DexMunger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class BuildFlagRewriteCheckGroup extends RewriteCheck {
  private final List<RewriteCheck> checks;

  public BuildFlagRewriteCheckGroup(NativePropScanner reporter, DexMunger.Options options) {
    super(reporter, options);
    this.checks = new ArrayList<RewriteCheck>();

    // Each flag expects two matches in total, summed over its debug and release patterns. An empty
    // prop map yields a group that checks nothing.
    for (String flagName : (Set<String>) reporter.getNativeProps().keySet()) {
      checks.add(new BuildFlagRewriteCheck(reporter, options, flagName, 2));
    }
  }

  @Override
  public final void verify() {
    for (RewriteCheck check : checks) {
      check.verify();
    }
  }

  @Override
  public final void scan(String dexDump) {
    for (RewriteCheck check : checks) {
      check.scan(dexDump);
    }
  }
}

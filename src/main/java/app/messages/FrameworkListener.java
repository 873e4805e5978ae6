/*
 * Callbacks that a FrameworkMatcher fires after registering its matchers and after a passed
 * rewrite.
 */
package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;

public interface FrameworkListener {
    void onRegistered(FrameworkMatcher frameworkMatcher);

    void onRewriteComplete(FrameworkMatcher frameworkMatcher, InstrumentationRewriter instrumentationRewriter, DexFactory dexFactory);
}

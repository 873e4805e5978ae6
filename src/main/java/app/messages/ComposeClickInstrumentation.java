/*
 * Hooks a Compose click rewrite into framework matching. When registered, it requires the
 * FullStory annotations method that takes a Modifier and registers a rewrite under the
 * AnnotationCallRewriter class name, with an error message for failures. Once rewriting completes,
 * it adds an AnnotationCallRewriter built from this listener, the dex factory and the same
 * matcher.
 */
package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

public final class ComposeClickInstrumentation implements FrameworkListener {

  static final String COMPOSE_CLICK_OWNER = AnnotationCallRewriter.class.getName();
  static final MethodRef composeClickMethod =
      new MethodSignature("compose_click", "V", new String[] {"Ljava/lang/Object;"})
          .createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");

  static final MethodSignature fullstoryOnClickMethod =
      new MethodSignature("__fullstory_onClick", "V", new String[] {"Landroidx/compose/ui/Modifier;"});

  @Override
  public final void onRegistered(FrameworkMatcher matcher) {
    matcher.requireMethod(fullstoryOnClickMethod.createMethod("Lcom/fullstory/compose/FullStoryAnnotationsKt;"));
    matcher.registerRewrite(COMPOSE_CLICK_OWNER, "Could not process Compose onClick method.");
  }

  @Override
  public final void onRewriteComplete(FrameworkMatcher matcher, InstrumentationRewriter connector,
      DexFactory fact) {
    // The matcher passed here is the one this listener was registered with, so the rewriter sees
    // the requirement recorded in onRegistered.
    connector.addRewriter(new AnnotationCallRewriter(this, fact, matcher, (byte) 0));
  }

}

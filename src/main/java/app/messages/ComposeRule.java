/*
 * Framework matcher for Jetpack Compose. It registers each Compose listener, from value transforms
 * through view, rect, layout node, semantics and click rules, and names the framework and the
 * class type it reports.
 */
package app.messages;

import com.fullstory.dexmunger.FrameworkDetector;

public final class ComposeRule extends FrameworkMatcher {
  public ComposeRule (FrameworkDetector ff) {
    super(ff);
  }

  @Override public void registerMatchers () {
    // Listeners are added in this order; the value transforms come before ComposeAttributeRule and
    // ComposeClassRule, whose processors build getters from the transforms' references.
    addListener(new DoubleValueTransform());
    addListener(new SingleValueTransform());
    addListener(new ComposeAttributeRule());
    addListener(new ComposeClassRule());
    addListener(new IdTransform());
    addListener(new TagTransform());
    addListener(new ComposeClickModifierRule());
    addListener(new CombinedModifierHook());
    addListener(new CanvasHook());
    addListener(new ComposeViewRule());
    addListener(new ComposeRectRule());
    addListener(new BoundsInParentTransform());
    addListener(new LayoutNodeTransform());
    addListener(new LayoutNodeWrapperTransform());
    addListener(new ComposeModifierRule());
    addListener(new ComposeSemanticsConfigRule());
    addListener(new ComposeSemanticsModifierRule());
    addListener(new SemanticsPropertiesRef());
    addListener(new ClickableModifierHook());
    addListener(new ComposeClickInstrumentation());

    // DrawChildContainer gets a class matcher with no listener attached.
    getClassMatcher("Landroidx/compose/ui/platform/DrawChildContainer;");
  }

  @Override public String getFrameworkName () {
    return "Jetpack Compose";
  }

  @Override public String getClassType () {
    // Returns the Compose attribute class descriptor as this framework's class type.
    return "Lcom/fullstory/compose/FullStoryAttribute;";
  }
}

/*
 * Framework matcher for AndroidX Fragments. It supplies the framework name and the Fragment class
 * type descriptor, and registers a FragmentMethodMatcher listener when matchers are set up.
 */
package app.messages;

import com.fullstory.dexmunger.FrameworkDetector;

public final class FragmentInstrumentation extends FrameworkMatcher {

  public FragmentInstrumentation(FrameworkDetector detector) {
    super(detector);
  }

  @Override
  public final void registerMatchers() {
    addListener(new FragmentMethodMatcher());
  }

  @Override
  public final String getFrameworkName() {
    return "AndroidX Fragments";
  }

  @Override
  public final String getClassType() {
    return "Landroidx/fragment/app/Fragment;";
  }
}

package app.messages;

import com.fullstory.dexmunger.FrameworkDetector;

/**
 * Rule for the OkHttp framework, identified by the okhttp3.Interceptor type.
 */
public final class OkHttpRule extends FrameworkMatcher {
  public OkHttpRule (FrameworkDetector ff) {
    super(ff);
  }

  /**
   * Only the interceptor listener is registered. All OkHttp requirements live in
   * OkHttpInterceptorRule.
   */
  @Override public void registerMatchers () {
    addListener(new OkHttpInterceptorRule());
  }

  @Override public String getFrameworkName () {
    return "OkHttp";
  }

  @Override public String getClassType () {
    return "Lokhttp3/Interceptor;";
  }
}

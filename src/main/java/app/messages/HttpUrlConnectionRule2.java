/*
 * Framework matcher for HttpURLConnection that adds HttpUrlConnectionRule as its only listener.
 */
package app.messages;

import com.fullstory.dexmunger.FrameworkDetector;

/** Concrete rule, launches the HttpURLConnection rule. */
public final class HttpUrlConnectionRule2 extends FrameworkMatcher {
  public HttpUrlConnectionRule2 (FrameworkDetector ff) {
    super(ff);
    // The framework is marked found at construction, without waiting for any class match.
    markFrameworkFound();
  }

  @Override protected void registerMatchers () {
    addListener(new HttpUrlConnectionRule());
  }

  @Override public String getFrameworkName () {
    return "Http(s)URLConnection";
  }

  @Override public String getClassType () {
    return "Ljava/net/HttpURLConnection;";
  }
}

/*
 * Declares the OkHttp interceptor, builder, chain, request, response, headers and body methods as
 * required matches, registers a rewrite under ownerName and, once rewriting completes, adds an
 * AddInterceptorVisitor. That visitor uses builderConstructor to find Builder constructions and
 * reports under ownerName, so both names are shared between the two classes.
 */
package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

/**
 * Requires the OkHttp classes and methods used by the network interceptor and injects a call
 * that adds the interceptor after each OkHttpClient.Builder is constructed.
 */
public class OkHttpInterceptorRule implements FrameworkListener {
  /**
   * Rewrite key shared with AddInterceptorVisitor's markRewriteSeen call; registerRewrite pairs it
   * with a failure message.
   */
  static final String ownerName = "fO";
  /**
   * The no-argument Builder constructor, the only constructor call the visitor patches.
   */
  static final MethodRef builderConstructor =
    new MethodSignature("<init>", "V", new String[0])
      .createMethod("Lokhttp3/OkHttpClient$Builder;");

  /**
   * addNetworkInterceptor takes an Interceptor and returns the builder.
   */
  private static final MethodRef addNetworkInterceptor =
      new MethodSignature("addNetworkInterceptor", "Lokhttp3/OkHttpClient$Builder;",
                          new String[]{"Lokhttp3/Interceptor;"})
      .createMethod("Lokhttp3/OkHttpClient$Builder;");

  /**
   * request reads the chain's outgoing request, and proceed takes a request and yields the
   * response.
   */
  private static final MethodRef chainRequest =
      new MethodSignature("request", "Lokhttp3/Request;", new String[0])
      .createMethod("Lokhttp3/Interceptor$Chain;");
  private static final MethodRef chainProceed =
      new MethodSignature("proceed", "Lokhttp3/Response;", new String[]{"Lokhttp3/Request;"})
      .createMethod("Lokhttp3/Interceptor$Chain;");
  private static final MethodRef requestBody =
      new MethodSignature("body", "Lokhttp3/RequestBody;", new String[0])
      .createMethod("Lokhttp3/Request;");
  private static final MethodRef requestUrl =
      new MethodSignature("url", "Lokhttp3/HttpUrl;", new String[0])
      .createMethod("Lokhttp3/Request;");
  private static final MethodRef requestMethod =
      new MethodSignature("method", "Ljava/lang/String;", new String[0])
      .createMethod("Lokhttp3/Request;");
  /**
   * Matched as headers taking a String and returning a List; responseHeaders below has the same
   * shape.
   */
  private static final MethodRef requestHeaders =
      new MethodSignature("headers", "Ljava/util/List;", new String[]{"Ljava/lang/String;"})
      .createMethod("Lokhttp3/Request;");
  /**
   * contentLength returns a long (J) on both the request body and the response body.
   */
  private static final MethodRef requestBodyLength =
      new MethodSignature("contentLength", "J", new String[0])
      .createMethod("Lokhttp3/RequestBody;");

  /**
   * Headers.names returns a Set, and get looks up a value by a String name.
   */
  private static final MethodRef headerNames =
      new MethodSignature("names", "Ljava/util/Set;", new String[0])
      .createMethod("Lokhttp3/Headers;");
  private static final MethodRef headerGet =
    new MethodSignature("get", "Ljava/lang/String;", new String[]{"Ljava/lang/String;"})
      .createMethod("Lokhttp3/Headers;");
  private static final MethodRef responseBody =
      new MethodSignature("body", "Lokhttp3/ResponseBody;", new String[0])
      .createMethod("Lokhttp3/Response;");
  private static final MethodRef responseCode =
      new MethodSignature("code", "I", new String[0])
      .createMethod("Lokhttp3/Response;");
  private static final MethodRef responseHeaders =
      new MethodSignature("headers", "Ljava/util/List;", new String[]{"Ljava/lang/String;"})
      .createMethod("Lokhttp3/Response;");
  private static final MethodRef responseBodyLength =
      new MethodSignature("contentLength", "J", new String[0])
      .createMethod("Lokhttp3/ResponseBody;");


  /**
   * Interceptor.intercept, taking a Chain and returning a Response.
   */
  private static final MethodRef interceptMethod =
      new MethodSignature("intercept", "Lokhttp3/Response;", new String[]{"Lokhttp3/Interceptor$Chain;"})
      .createMethod("Lokhttp3/Interceptor;");


  @Override
  public final void onRegistered (FrameworkMatcher rule) {
    // Describe the intercept() method in the OkHttp.Interceptor class.
    rule.getClassMatcher("Lokhttp3/Interceptor;");
    // intercept gets a method matcher on its owning class rather than a requireMethod call, unlike
    // the other references.
    rule.matchClass(interceptMethod.getDefiningClass()).addMethodMatcher(new MethodMatcher(interceptMethod));

    // Assert we can add an interceptor.
    rule.getClassMatcher("Lokhttp3/OkHttpClient$Builder;");
    // Requires that the builder can be constructed with no arguments and can take a network
    // interceptor.
    rule.requireMethod(builderConstructor);
    rule.requireMethod(addNetworkInterceptor);

    // Assert we can access all of the information we need from Chain.request().
    rule.getClassMatcher("Lokhttp3/Interceptor$Chain;");
    rule.requireMethod(chainRequest);
    rule.requireMethod(chainProceed);

    rule.getClassMatcher("Lokhttp3/Request;");
    rule.requireMethod(requestBody);
    rule.requireMethod(requestUrl);
    rule.requireMethod(requestMethod);
    rule.requireMethod(requestHeaders);
    rule.getClassMatcher("Lokhttp3/RequestBody;");
    rule.requireMethod(requestBodyLength);

    rule.getClassMatcher("Lokhttp3/Headers;");
    rule.requireMethod(headerNames);
    rule.requireMethod(headerGet);

    // Assert we can access all of the information we need from Chain.proceed().
    rule.getClassMatcher("Lokhttp3/Response;");
    rule.requireMethod(responseBody);
    rule.requireMethod(responseCode);
    rule.requireMethod(responseHeaders);
    rule.getClassMatcher("Lokhttp3/ResponseBody;");
    rule.requireMethod(responseBodyLength);

    // Assert we can read HttpUrl.
    rule.getClassMatcher("Lokhttp3/HttpUrl;");

    // Called last, after all matchers and requirements are declared.
    rule.registerRewrite(ownerName, "Could not inject call to add OkHttp network interceptor.");
  }

  @Override
  public final void onRewriteComplete (FrameworkMatcher rule, InstrumentationRewriter rewriter,
                                       DexFactory injector) {
    // The visitor shares this rule's matcher, so its markRewriteSeen reaches the name registered
    // above.
    rewriter.addMethodVisitor(new AddInterceptorVisitor(injector, rule));
  }
}

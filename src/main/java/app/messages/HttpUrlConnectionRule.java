/*
 * Registers the URL-connection wrapping rewrite under TAG with a failure message, then installs a
 * method visitor that wraps used results of URL.openConnection().
 */
package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

public class HttpUrlConnectionRule implements FrameworkListener {
	/**
	 * Shared key: the visitor marks this same tag when it rewrites a call.
	 */
	static final String TAG = "fL";

	static final MethodRef openConnectionMethod = new MethodSignature("openConnection",
			"Ljava/net/URLConnection;").createMethod("Ljava/net/URL;");

	@Override
	public final void onRegistered(FrameworkMatcher r) {
		r.registerRewrite(TAG, "Could not wrap HttpURLConnection instance.");
	}

	@Override
	public final void onRewriteComplete(FrameworkMatcher r, InstrumentationRewriter in, DexFactory f) {
		in.addMethodVisitor(new UrlConnectionWrapRule(f, r));
	}
}

/*
 * Counts calls to and declarations of a press handler added to a component, in JavaScript text
 * from dex dumps. verify warns unless exactly two calls and one declaration were found in total.
 * Subclasses supply the component, the handler name and the declaration style, and counts
 * accumulate across scan calls.
 */
package app.messages;

import com.fullstory.dexmunger.DexMunger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PressHandlerRewriteCheck extends RewriteCheck {
    private final Matcher invokePattern;
    private final Matcher declarationPattern;
    private final String componentName;
    private final String handlerName;
    private int invokeCount = 0;
    private int declarationCount = 0;

    protected PressHandlerRewriteCheck(
            NativePropScanner reporter, DexMunger.Options options, String componentName,
            String handlerName, boolean isPress) {
        super(reporter, options);
        this.componentName = componentName;
        this.handlerName = handlerName;
        // Matches ".name(", so for _onFsPressForward it finds "this._onFsPressForward(" but not
        // "._onFsPressForward_Pressability(".
        invokePattern = Pattern.compile("\\." + handlerName + "\\(").matcher("");

        // The declaration is matched either as a class method key or as a function property.
        String name = isPress ? "key:[\\s]*\"" + handlerName : handlerName;
        // With isPress true the pattern is key:\s*"name", as in key:
        // "_onFsPressForward_Pressability",; otherwise it is name:\s*function, as in
        // _onFsPressForward: function.
        String end = isPress ? "\"," : ":[\\s]*function";
        declarationPattern = Pattern.compile(name + end).matcher("");
    }

    @Override
    public final void verify() {
        String componentDescription = "press handler on `" + componentName + "`";

        // Two invokes and one declaration are expected, counted over every dump scanned so far.
        checkCount(componentDescription + " invokes", 2, invokeCount);
        checkCount(componentDescription + " declarations", 1, declarationCount);
    }

    @Override
    public final void scan(String dexDump) {
        String componentDescription = "`" + handlerName + "` on `" + componentName + "`";

        // Each count continues from its previous value, since countMatches adds to the number
        // passed in.
        invokeCount =
                countMatches(componentDescription + " invoke", invokePattern, invokeCount, dexDump);

        declarationCount =
                countMatches(
                        componentDescription + " declaration", declarationPattern, declarationCount, dexDump);
    }
}

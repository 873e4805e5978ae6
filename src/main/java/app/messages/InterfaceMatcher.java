/*
 * Checks that one named interface exists and declares exactly the expected methods. Every expected
 * method must be present, and no other abstract method may appear. A FrameworkMatcher feeds every
 * visited class to matchClass. The first class whose type fits is judged once, and the result is
 * stored in a tri-state flag that isSatisfied and getFailureMessage read.
 */
package app.messages;

import com.fullstory.dexmunger.TypefaceLog;

import java.util.ArrayList;
import java.util.List;

public final class InterfaceMatcher extends TypeMatcher {
    private final String interfaceName;
    private final List methodMatchers;
    /**
     * Null means not seen yet, true means it passed, and false means it was found but did not
     * match.
     */
    private Boolean matched;
    private String failureMessage;

    public InterfaceMatcher(String string) {
        this.methodMatchers = new ArrayList();
        this.matched = null;
        this.failureMessage = null;
        this.interfaceName = string;
    }

    public final void addMethodMatcher(MethodMatcher methodMatcher) {
        this.methodMatchers.add(methodMatcher);
    }

    @Override
    public final void matchClass(ClassData classData) {
        if (this.matched != null) {
            return;
        }
        // Unlike ClassMatcher, no superclass is compared; only the type name must be equal.
        if (!this.interfaceName.equals(classData.getType())) {
            return;
        }
        ArrayList list = new ArrayList();
        ArrayList list2 = new ArrayList(this.methodMatchers);
        // Abstract methods that no matcher expects are reported as unexpected.
        methods:
        for (Method method : (Iterable<Method>) classData.getMethods()) {
            // The iteration over the copy ends right after the removal, because control jumps
            // straight to the next method.
            for (MethodMatcher methodMatcher : (List<MethodMatcher>) list2) {
                if (methodMatcher.matches(method)) {
                    list2.remove(methodMatcher);
                    continue methods;
                }
            }
            // Non-abstract methods that no matcher accepts are ignored.
            if (AccessFlag.ABSTRACT.isSet(method.getAccessFlags())) {
                list.add(method);
            }
        }
        this.matched = list2.isEmpty() && list.isEmpty();
        if (!this.isSatisfied()) {
            StringBuilder stringBuilder = new StringBuilder();
            if (!list2.isEmpty()) {
                stringBuilder.append("Failed to find ").append(list2.toString()).append(".");
            }
            if (!list.isEmpty()) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(" ");
                }
                stringBuilder.append("Unexpected method(s) ").append(list.toString()).append(".");
            }
            this.failureMessage = stringBuilder.toString();
        }
    }

    @Override
    public final boolean isSatisfied() {
        Boolean b = this.matched;
        return b != null && b != false;
    }

    @Override
    public final String getFailureMessage() {
        String className = TypefaceLog.toClassName(this.interfaceName);
        // Never seen gives "Expected interface ... not found."; failed gives the stored detail;
        // passed gives an empty string.
        StringBuilder stringBuilder = this.matched == null 
            ? new StringBuilder("Expected interface `").append(className).append("` not found.") 
            : (this.matched == false 
                ? new StringBuilder("On interface `").append(className).append("`: ").append(this.failureMessage) 
                : new StringBuilder());
        String string = stringBuilder.toString();
        return string;
    }
}

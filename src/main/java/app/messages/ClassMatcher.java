/*
 * Checks that one named class exists in the scanned code with the expected superclass, fields and
 * methods, and optionally that it has no abstract methods. A FrameworkMatcher builds it and adds
 * member matchers. It then passes every visited class to matchClass. The first class whose type
 * and superclass fit is judged once. The outcome is stored in a tri-state flag that isSatisfied
 * and getFailureMessage read afterwards.
 */
package app.messages;

import com.fullstory.dexmunger.TypefaceLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ClassMatcher extends TypeMatcher {
    private final List methodMatchers;
    private final List fieldMatchers;
    private final String targetType;
    /**
     * Null means no fitting class has been seen yet, true means it passed, and false means it was
     * found but lacked members or had abstract methods.
     */
    private Boolean matched;
    private String failureMessage;
    private String superClass;
    private boolean requireNoAbstract;

    public ClassMatcher(String string, String string2) {
        this.methodMatchers = new ArrayList();
        this.fieldMatchers = new ArrayList();
        this.matched = null;
        this.failureMessage = null;
        this.requireNoAbstract = false;
        this.targetType = string;
        this.superClass = string2;
    }

    public final void addFieldMatcher(FieldMatcher fieldMatcher) {
        this.fieldMatchers.add(fieldMatcher);
    }

    public final void addMethodMatcher(MethodMatcher methodMatcher) {
        this.methodMatchers.add(methodMatcher);
    }

    @Override
    public final void matchClass(ClassData classData) {
        // Only the first fitting class is judged; later classes with the same type are ignored.
        if (this.matched != null) {
            return;
        }
        if (!this.targetType.equals(classData.getType())) {
            return;
        }
        String superClass = this.superClass;
        // A type match with the wrong superclass returns without setting matched, so the class is
        // still reported as not found unless a later class fits.
        if (superClass != null && !superClass.equals(classData.getSuperclass())) {
            return;
        }
        // Despite its name, this list collects both the method matchers and the field matchers
        // that no member satisfied.
        List missingFields = new ArrayList();
        if (!this.methodMatchers.isEmpty()) {
            List list2 = new ArrayList(this.methodMatchers);
            methods:
            for (Method method : (Iterable<Method>) classData.getMethods()) {
                Iterator iterator = list2.iterator();
                MethodMatcher methodMatcher;
                do {
                    if (!iterator.hasNext()) continue methods;
                    methodMatcher = (MethodMatcher) iterator.next();
                } while (!methodMatcher.matches(method));
                list2.remove(methodMatcher);
                if (list2.isEmpty()) break;
            }
            missingFields.addAll(list2);
        }
        if (!this.fieldMatchers.isEmpty()) {
            List list3 = new ArrayList(this.fieldMatchers);
            fields:
            for (Field field : (Iterable<Field>) classData.getFields()) {
                Iterator iterator = list3.iterator();
                FieldMatcher fieldMatcher;
                do {
                    if (!iterator.hasNext()) continue fields;
                    fieldMatcher = (FieldMatcher) iterator.next();
                } while (!fieldMatcher.matches(field));
                list3.remove(fieldMatcher);
                if (list3.isEmpty()) break;
            }
            missingFields.addAll(list3);
        }
        ArrayList arrayList2 = new ArrayList();
        // When this is enabled, each abstract method is collected so that it can be listed in the
        // failure message.
        if (this.requireNoAbstract) {
            for (Method method : (Iterable<Method>) classData.getMethods()) {
                if (!AccessFlag.ABSTRACT.isSet(method.getAccessFlags())) {
                    continue;
                }
                arrayList2.add(method);
            }
        }
        // Passes only when nothing required is missing and, if checked, no abstract method was
        // found.
        this.matched = missingFields.isEmpty() && arrayList2.isEmpty();
        if (!this.isSatisfied()) {
            StringBuilder stringBuilder = new StringBuilder();
            if (!missingFields.isEmpty()) {
                // The message lists the unmatched matchers through their toString, for example
                // "Failed to find [method ..., field count int]."
                stringBuilder.append("Failed to find ").append((Object)missingFields).append(".");
            }
            if (!arrayList2.isEmpty()) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(" ");
                }
                stringBuilder.append("Class contains abstract methods ").append((Object)arrayList2).append(".");
            }
            this.failureMessage = stringBuilder.toString();
        }
    }

    /**
     * The superclass may be set only once. Setting the same value again is accepted, and setting a
     * different value throws, so two registrations can't demand conflicting parents.
     */
    public final void setSuperClass(String string) {
        String superClass = this.superClass;
        if (superClass != null) {
            if (!superClass.equals(string)) {
                throw new RuntimeException("Trying to set super class " + string + " on type " + this.targetType + " with super class already set to " + this.superClass);
            }
        } else {
            this.superClass = string;
        }
    }

    public final void setRequireNoAbstract(boolean bl) {
        this.requireNoAbstract = bl;
    }

    @Override
    public final boolean isSatisfied() {
        Boolean b = this.matched;
        return b != null && b != false;
    }

    @Override
    public final String getFailureMessage() {
        String className = TypefaceLog.toClassName(this.targetType);
        // Never seen gives "Expected class ... not found."; failed gives "On class ...: " plus the
        // stored detail; passed gives an empty string.
        StringBuilder stringBuilder = this.matched == null 
            ? new StringBuilder("Expected class `").append(className).append("` not found.") 
            : (this.matched == false 
                ? new StringBuilder("On class `").append(className).append("`: ").append(this.failureMessage) 
                : new StringBuilder());
        String string = stringBuilder.toString();
        return string;
    }
}

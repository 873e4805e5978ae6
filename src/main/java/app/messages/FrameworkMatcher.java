/*
 * Detects whether one framework is present in the scanned classes, and confirms that it has the
 * classes, interfaces, members and rewrites expected. A subclass names the marker class type and
 * registers its expectations in registerMatchers, which the constructor calls. The driver then
 * feeds each class to visitClass, calls updatePassed and report, and finally calls
 * notifyListeners. report succeeds only when the framework was found, every matcher is satisfied
 * and every registered rewrite was marked seen.
 */
package app.messages;

import com.fullstory.dexmunger.ClassRegistry;
import com.fullstory.dexmunger.FrameworkDetector;
import com.fullstory.dexmunger.InstrumentationRewriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class FrameworkMatcher {
    /**
     * These matchers are keyed by type name, so each type has exactly one matcher that collects
     * all requirements for it.
     */
    private final Map classMatchers;
    private final Map interfaceMatchers;
    /**
     * This map links a rewrite key to the failure line printed if that rewrite is never marked
     * seen.
     */
    private final Map rewriteNames;
    private final Set seenRewrites;
    private final List listeners;
    private final FrameworkDetector callback;
    private final boolean reportEnabled;
    private boolean frameworkFound;
    private boolean passed;
    private boolean reported;

    public FrameworkMatcher(FrameworkDetector frameworkDetector) {
        this(frameworkDetector, false);
    }

    /**
     * The collections are created before registerMatchers runs, because a subclass fills them from
     * inside that call. Subclass field initializers have not yet run at that point.
     */
    private FrameworkMatcher(FrameworkDetector frameworkDetector, boolean bl) {
        this.classMatchers = new HashMap();
        this.interfaceMatchers = new HashMap();
        this.rewriteNames = new HashMap();
        this.seenRewrites = new HashSet();
        this.listeners = new ArrayList();
        this.frameworkFound = false;
        this.passed = false;
        this.reported = false;
        this.reportEnabled = false;
        this.callback = frameworkDetector;
        this.registerMatchers();
        // Listeners added by addListener during registerMatchers are told right away that
        // registration is done.
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((FrameworkListener)iterator.next()).onRegistered(this);
        }
    }

    /**
     * The header is written only before the first failure. Each failure then goes on its own line
     * indented by two spaces, for example "Failed to detect framework X:" followed by "  Expected
     * class `a.B` not found."
     */
    private void appendFailure(StringBuilder stringBuilder, String string) {
        if (stringBuilder.length() == 0) {
            stringBuilder.append("Failed to detect framework ").append(this.getFrameworkName()).append(":");
        }
        stringBuilder.append(System.lineSeparator());
        stringBuilder.append("  ").append(string);
    }

    public final ClassMatcher getClassMatcher(String string) {
        return this.getClassMatcherWithSuper(string, null);
    }

    /**
     * A repeated request returns the existing matcher. A non-null superclass is passed to
     * setSuperClass, which throws if it conflicts with one set earlier.
     */
    public final ClassMatcher getClassMatcherWithSuper(String string, String string2) {
        ClassMatcher classMatcher = (ClassMatcher)this.classMatchers.get(string);
        if (classMatcher != null) {
            if (string2 != null) {
                classMatcher.setSuperClass(string2);
            }
            return classMatcher;
        }
        classMatcher = new ClassMatcher(string, string2);
        this.classMatchers.put(string, classMatcher);
        return classMatcher;
    }

    protected abstract void registerMatchers();

    public final void reset(ClassRegistry classRegistry, String string) {
        for (Object classMatcher : this.classMatchers.values()) {
        }
        for (Object interfaceMatcher : this.interfaceMatchers.values()) {
        }
    }

    public final void notifyListeners(InstrumentationRewriter instrumentationRewriter, DexFactory dexFactory) {
        // Listeners hear about a rewrite only after updatePassed has set passed.
        if (!this.passed) {
            return;
        }
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((FrameworkListener)iterator.next()).onRewriteComplete(this, instrumentationRewriter, dexFactory);
        }
    }

    public final void requireField(FieldRef fieldRef) {
        // The requirement goes to the matcher of the field's defining class, which is created if
        // it does not exist.
        this.getClassMatcherWithSuper(fieldRef.getDefiningClass(), null).addFieldMatcher(new FieldMatcher(fieldRef));
    }

    public final void requireMethod(MethodRef methodRef) {
        this.getClassMatcherWithSuper(methodRef.getDefiningClass(), null).addMethodMatcher(new MethodMatcher(methodRef));
    }

    protected final void addListener(FrameworkListener frameworkListener) {
        this.listeners.add(frameworkListener);
    }

    public final void visitClass(ClassData classData) {
        // Once set, the found flag stays true, because later classes are not compared against the
        // marker type.
        if (!this.frameworkFound) {
            this.frameworkFound = this.getClassType().equals(classData.getType());
        }
        // Every matcher sees every class, and each one ignores classes whose type differs from its
        // own target.
        Iterator iterator = this.classMatchers.values().iterator();
        while (iterator.hasNext()) {
            ((TypeMatcher)iterator.next()).matchClass(classData);
        }
        iterator = this.interfaceMatchers.values().iterator();
        while (iterator.hasNext()) {
            ((TypeMatcher)iterator.next()).matchClass(classData);
        }
    }

    public final InterfaceMatcher getInterfaceMatcher(String string) {
        InterfaceMatcher interfaceMatcher = (InterfaceMatcher)this.interfaceMatchers.get(string);
        if (interfaceMatcher != null) {
            return interfaceMatcher;
        }
        interfaceMatcher = new InterfaceMatcher(string);
        this.interfaceMatchers.put(string, interfaceMatcher);
        return interfaceMatcher;
    }

    public abstract String getFrameworkName();

    public final void registerRewrite(String string, String string2) {
        // Registering the same key twice keeps only the later failure text.
        this.rewriteNames.put(string, string2);
    }

    public abstract String getClassType();

    public final void markRewriteSeen(String string) {
        // Only registered keys may be marked seen, so an unknown key throws instead of being
        // ignored silently.
        if (!this.rewriteNames.containsKey(string)) {
            throw new RuntimeException("Unexpected rewrite seen: '" + string + "'");
        }
        this.seenRewrites.add(string);
    }

    /**
     * This lets a subclass declare the framework present on grounds other than a class matching
     * getClassType.
     */
    protected final void markFrameworkFound() {
        this.frameworkFound = true;
    }

    public final boolean isPassed() {
        return this.passed;
    }

    public final boolean isReported() {
        return this.reported;
    }

    /**
     * The method returns early on the first unsatisfied matcher and leaves passed unchanged.
     * Nothing in this class sets passed back to false.
     */
    public final void updatePassed() {
        Iterator iterator;
        if (!this.frameworkFound) {
            return;
        }
        iterator = this.classMatchers.values().iterator();
        while (iterator.hasNext()) {
            if (!((TypeMatcher)iterator.next()).isSatisfied()) {
                return;
            }
        }
        iterator = this.interfaceMatchers.values().iterator();
        while (iterator.hasNext()) {
            if (!((TypeMatcher)iterator.next()).isSatisfied()) {
                return;
            }
        }
        this.passed = true;
    }

    /**
     * The order of failure lines follows HashMap iteration, so it is not fixed.
     */
    public final void report() {
        Iterator iterator;
        StringBuilder stringBuilder= new StringBuilder();
        boolean bl = false;
        if (this.frameworkFound) {
            bl = true;
            iterator = this.classMatchers.values().iterator();
            while (iterator.hasNext()) {
                TypeMatcher classMatcher = (TypeMatcher)iterator.next();
                if (classMatcher.isSatisfied()) continue;
                this.appendFailure(stringBuilder, classMatcher.getFailureMessage());
                bl = false;
            }
            iterator = this.interfaceMatchers.values().iterator();
            while (iterator.hasNext()) {
                TypeMatcher interfaceMatcher = (TypeMatcher)iterator.next();
                if (interfaceMatcher.isSatisfied()) continue;
                this.appendFailure(stringBuilder, interfaceMatcher.getFailureMessage());
                bl = false;
            }
            // Missing rewrites are checked only when all type matchers passed, so a type failure
            // hides rewrite failures.
            if (bl) {
                iterator = this.rewriteNames.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    if (this.seenRewrites.contains(entry.getKey())) continue;
                    this.appendFailure(stringBuilder, (String)entry.getValue());
                    bl = false;
                }
            }
        }
        // When the framework marker never appeared, the method prints nothing and leaves reported
        // false.
        if (bl) {
            this.reported = true;
            this.callback.reportFramework(this.getFrameworkName(), this.reportEnabled);
            return;
        }
        if (this.frameworkFound) {
            System.out.println(stringBuilder.toString());
        }
    }
}

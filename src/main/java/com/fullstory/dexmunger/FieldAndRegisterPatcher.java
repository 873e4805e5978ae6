/*
 * Extends InstrumentationRewriter for classes the registry marks as hooked or listener types, and
 * attaches up to two helpers: a DrawInstrumenter for hooked types and a DispatchDrawInstrumenter
 * for listener types. The create factory decides which helpers exist and whether any superclass
 * already carries each marking, and it returns null when neither marking applies. Each overridden
 * hook runs the helpers that are present first, then defers to the base rewriter, so the helpers'
 * changes come before the base handling of the method, body or class.
 */
package com.fullstory.dexmunger;

import app.messages.Logger2;
import app.messages.DexFactory;
import app.messages.AccessFlag;
import app.messages.MethodBody;
import app.messages.ClassData;
import app.messages.Method;

public final class FieldAndRegisterPatcher extends InstrumentationRewriter {
    /**
     * Null unless the class is a hooked type; every use is guarded by a null check, as is the
     * other helper's.
     */
    private DrawInstrumenter         fieldPatcher;
    private DispatchDrawInstrumenter registerRemapper;

    /**
     * Private so instances come only from create, which works out the two superclass flags passed
     * in here.
     */
    private FieldAndRegisterPatcher(DexFactory factory, ClassData classData, ClassRegistry classRegistry,
            FrameworkDetector detector, Logger2 logger, boolean isHookedType, boolean isListenerType,
            boolean noHookedSuperclass, boolean noListenerSuperclass) {
        super(factory, classData, classRegistry, detector, logger);
        this.fieldPatcher     = isHookedType ? new DrawInstrumenter(this, factory, classData,
                classRegistry, detector, logger, noHookedSuperclass) : null;
        this.registerRemapper = isListenerType ? new DispatchDrawInstrumenter(this, factory, classData,
                classRegistry, detector, logger, noListenerSuperclass) : null;
    }

    public static FieldAndRegisterPatcher create(DexFactory factory, ClassData classData, ClassRegistry classRegistry,
            FrameworkDetector detector, Logger2 logger) {
        boolean isHookedType   = classRegistry.isHookedType(classData.getType());
        boolean isListenerType = classRegistry.isListenerType(classData.getType());
        if (!isHookedType && !isListenerType) {
            return null;
        }

        // Both flags start true and are cleared once an ancestor with that marking is found; a
        // class with no superclass keeps both true.
        boolean noHookedSuperclass   = true;
        boolean noListenerSuperclass = true;
        // Walks up the chain through the registry until it returns null; for C extends B extends A
        // with only B hooked, noHookedSuperclass turns false at B.
        for (String superclass = classData.getSuperclass();
                superclass != null; superclass = classRegistry.getSuperclass(superclass)) {
            if (classRegistry.isHookedType(superclass)) {
                noHookedSuperclass = false;
            }
            if (classRegistry.isListenerType(superclass)) {
                noListenerSuperclass = false;
            }
            // Stops early once both markings have been seen, since further ancestors cannot change
            // either flag.
            if (!noHookedSuperclass && !noListenerSuperclass)
                break;
        }

        return new FieldAndRegisterPatcher(factory, classData, classRegistry, detector, logger,
                isHookedType, isListenerType, noHookedSuperclass, noListenerSuperclass);
    }

    /**
     * Returns true at the first non-static method that DrawInstrumenter says needs
     * instrumentation; static methods are skipped, and a class with no methods gives false.
     */
    public static boolean hasPatchableFields(ClassData classData, ClassRegistry classRegistry) {
        for (Method method : classData.getMethods()) {
            if (!AccessFlag.STATIC.isSet(method.getAccessFlags()) &&
                    DrawInstrumenter.needsDrawInstrumentation(classData, method, classRegistry)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasPatchableMethods(ClassData classData, ClassRegistry classRegistry) {
        for (Method method : classData.getMethods()) {
            if (!AccessFlag.STATIC.isSet(method.getAccessFlags()) &&
                    DispatchDrawInstrumenter.needsDispatchInstrumentation(classData, method, classRegistry)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final int adjustAccessFlags(Method method, int originalFlags) {
        // The helper's result, not the original flags, goes to the base implementation, so both
        // adjustments apply in that order.
        return super.adjustAccessFlags(method, registerRemapper != null ?
                registerRemapper.adjustRegisterIndex(method, originalFlags) : originalFlags);
    }

    @Override
    protected final void emitClass() {
        if (fieldPatcher != null) {
            // Runs before the base class emits, so whatever it adds is part of the emitted class.
            fieldPatcher.addFsSuperDraw();
        }
        super.emitClass();
    }

    @Override
    protected final void processMethodBody(Method method, MethodBody methodBody)
            throws IllegalAccessException, NoSuchFieldException {

        if (fieldPatcher != null)
            fieldPatcher.rewriteSuperDraw(method, methodBody);
        if (registerRemapper != null)
            registerRemapper.rewriteSuperCalls(method, methodBody);
        super.processMethodBody(method, methodBody);
    }

    @Override
    public final void processClass() throws ReflectiveOperationException {
        // Both helper passes run before the base processing in super.processClass.
        if (fieldPatcher != null)
            fieldPatcher.instrumentDraw();
        if (registerRemapper != null)
            registerRemapper.instrumentDrawMethods();
        super.processClass();
    }
}

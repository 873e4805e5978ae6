/*
 * Helpers for the rewriters. Two of them search a method reference's parameter types for a type
 * descriptor, and three add a public getter to a class being processed, with its Dalvik
 * instructions built by hand. The field and object getters return the value directly when types
 * agree. Otherwise they return it cast to the getter's return type if it is an instance of that
 * type, and null if not. The primitive getter instead demands identical return types.
 */
package app.messages;

import com.fullstory.dexmunger.ClassProcessor;
import com.fullstory.dexmunger.MethodSignature;
import com.fullstory.dexmunger.TypefaceLog;

import java.util.ArrayList;
import java.util.List;

class FsAccessorFactory {
    /**
     * Returns the first matching position, or -1 when findParameterIndices finds none; that method
     * returns null, never an empty list.
     */
    static int findParameterIndex(By methodRef, String paramType) {
        List<Integer> indices = findParameterIndices(methodRef, paramType);
        return (indices == null) ? -1 : indices.get(0);
    }

    public static void addFieldGetter(ClassProcessor classProcessor, DexFactory dexFactory, Bv field, MethodSignature methodSignature) {
        String fsReturnType = methodSignature.getReturnType();
        vq implBuilder;
        int accessFlags;
        // Converting path. The receiver is register 2 here, one above the scratch registers 0 and
        // 1, since Dalvik places incoming arguments in the highest registers. The field is read
        // into v0 and INSTANCE_OF sets v1. IF_EQZ jumps to cond_0 to return null when the value is
        // not of the getter's type; otherwise v0 is copied to v1, cast and returned.
        if (!fsReturnType.equals(field.getType())) {
            TypefaceLog.printLine("addFsFieldGetterObject converting from " + field.getType() + " to " + fsReturnType);
            implBuilder = new vq(3);
            FE fieldRef = dexFactory.fieldReference(field);
            implBuilder.addInstruction(new vT(
                    um.IGET_OBJECT, 0 /*dest*/, 2 /*object*/, fieldRef));
            implBuilder.addInstruction(new vT(
                    um.INSTANCE_OF, 1 /*dest*/, 0 /*value*/, dexFactory.typeReference(fsReturnType)));
            implBuilder.addInstruction(new vR(
                    um.IF_EQZ, 1 /*value*/, implBuilder.getLabel("cond_0")));
            implBuilder.addInstruction(new vK(
                    um.MOVE_OBJECT, 1 /*dest*/, 0 /*src*/));
            implBuilder.addInstruction(new vN(
                    um.CHECK_CAST, 1 /*reg*/, dexFactory.typeReference(fsReturnType)));
            implBuilder.addInstruction(new vJ(
                    um.RETURN_OBJECT, 1 /*value*/));
            implBuilder.addLabel("cond_0");
            implBuilder.addInstruction(new vI(
                    um.CONST_4, 1 /*dest*/, 0 /*value*/));
            implBuilder.addInstruction(new vJ(
                    um.RETURN_OBJECT, 1));
            accessFlags = ua.PUBLIC.getValue();
        } else {
            // Direct path for matching types: the field is read from the receiver in v1 into v0
            // and returned unchanged.
            implBuilder = new vq(2);
            FE fieldRef = dexFactory.fieldReference(field);
            implBuilder.addInstruction(new vT(
                    um.IGET_OBJECT, 0 /*dest*/, 1 /*object*/, fieldRef));
            implBuilder.addInstruction(new vJ(
                    um.RETURN_OBJECT, 0));
            accessFlags = ua.PUBLIC.getValue();
        }
        classProcessor.addMethod(methodSignature, accessFlags, implBuilder.getMethodImplementation());
    }

    public static void addPrimitiveGetter(ClassProcessor classProcessor, DexFactory dexFactory, By composeMethod, MethodSignature methodSignature) {
        String composeReturnType = composeMethod.getReturnType();
        String fsReturnType = methodSignature.getReturnType();
        // Only identical return types are accepted, and a mismatch stops the rewrite with a
        // RuntimeException naming both types. The body calls composeMethod on the receiver in
        // register 1, moves the result into v0 and returns it.
        if (!composeReturnType.equals(fsReturnType)) {
            throw new RuntimeException("Return types for primitive FS getter methods do not match: expected " + composeReturnType + " but was " + fsReturnType);
        }
        vq implBuilder = new vq(2);
        implBuilder.addInstruction(new we(
                um.INVOKE_VIRTUAL, 1, 1,
                0, 0, 0, 0, dexFactory.methodReference(composeMethod)));
        implBuilder.addInstruction(new vJ(
                um.MOVE_RESULT, 0 /*dest*/));
        implBuilder.addInstruction(new vJ(
                um.RETURN, 0 /*value*/));
        int accessFlagsValue = ua.PUBLIC.getValue();
        classProcessor.addMethod(methodSignature, accessFlagsValue, implBuilder.getMethodImplementation());
    }

    /**
     * Scans every parameter type in order, compares its string form to valueType, and collects the
     * matching positions. For the 8-argument combinedClickable list, a Function0 search yields [5,
     * 6, 7]. Returns null rather than an empty list when nothing matches.
     */
    static List<Integer> findParameterIndices(By methodRef, String valueType) {
        List<? extends CharSequence> methodParamTypes = methodRef.getParameterTypes();
        List<Integer> indices = null;
        int length = methodParamTypes.size();
        for (int i = 0; i < length; ++i) {
            if (valueType.equals(TypefaceLog.toStringOrNull(methodParamTypes.get(i)))) {
                if (indices == null) {
                    indices = new ArrayList<>();
                }
                indices.add(i);
            }
        }
        return indices;
    }

    public static void addObjectGetter(ClassProcessor classProcessor, DexFactory dexFactory, By composeMethod, MethodSignature methodSignature) {
        String fsReturnType = methodSignature.getReturnType();
        vq implBuilder;
        int accessFlags;
        // Mirrors addFieldGetter, but gets the value by INVOKE_VIRTUAL of composeMethod on the
        // receiver followed by MOVE_RESULT_OBJECT. The converting branch again returns null when
        // the result is not an instance of the getter's return type.
        if (!fsReturnType.equals(composeMethod.getReturnType())) {
            TypefaceLog.printLine("addFsGetterObject converting from " + composeMethod.getReturnType() + " to " + fsReturnType);
            implBuilder = new vq(3);
            implBuilder.addInstruction(new we(
                    um.INVOKE_VIRTUAL, 1, 2, 0, 0, 0, 0, dexFactory.methodReference(composeMethod)));
            implBuilder.addInstruction(new vJ(
                    um.MOVE_RESULT_OBJECT, 0));
            implBuilder.addInstruction(new vT(
                    um.INSTANCE_OF, 1, 0, dexFactory.typeReference(fsReturnType)));
            implBuilder.addInstruction(new vR(
                    um.IF_EQZ, 1, implBuilder.getLabel("cond_0")));
            implBuilder.addInstruction(new vK(
                    um.MOVE_OBJECT, 1, 0));
            implBuilder.addInstruction(new vN(
                    um.CHECK_CAST, 1, dexFactory.typeReference(fsReturnType)));
            implBuilder.addInstruction(new vJ(
                    um.RETURN_OBJECT, 1));
            implBuilder.addLabel("cond_0");
            implBuilder.addInstruction(new vI(
                    um.CONST_4, 1, 0));
            implBuilder.addInstruction(new vJ(
                    um.RETURN_OBJECT, 1));
            accessFlags = ua.PUBLIC.getValue();
        } else {
            implBuilder = new vq(2);
            implBuilder.addInstruction(new we(
                    um.INVOKE_VIRTUAL, 1, 1, 0, 0, 0, 0, dexFactory.methodReference(composeMethod)));
            implBuilder.addInstruction(new vJ(
                    um.MOVE_RESULT_OBJECT, 0));
            implBuilder.addInstruction(new vJ(
                    um.RETURN_OBJECT, 0));
            accessFlags = ua.PUBLIC.getValue();
        }
        classProcessor.addMethod(methodSignature, accessFlags, implBuilder.getMethodImplementation());
    }
}

/*
 * For each class whose type is listed in OUTER_THIS_TYPES, looks up its this$0 field, makes the
 * class implement the FSOuterThis interface, and adds a public no-argument _fsGetOuterThis method
 * that returns that field. All edits go through the ClassProcessor's interfaces and methodTable;
 * unlisted classes are left unchanged.
 */
package com.fullstory.dexmunger;

import app.messages.AccessFlag;
import app.messages.ClassData;
import app.messages.DexFactory;
import app.messages.Field;
import app.messages.FieldAccessInstruction;
import app.messages.FieldReference;
import app.messages.MethodBodyBuilder;
import app.messages.Opcode;
import app.messages.ReturnInstruction;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds the FSOuterThis interface and a _fsGetOuterThis method returning the this$0 field
 * to a short list of inner classes.
 */
public final class OuterThisPatcher implements ClassVisitor {
    private static final List OUTER_THIS_TYPES = new ArrayList();
    private static final MethodSignature outerThisMethod = new MethodSignature("_fsGetOuterThis", "Ljava/lang/Object;", new String[0]);

    @Override
    public final void visit(ClassProcessor processor, DexFactory dexFactory, ClassData clazzData) {
        if (OUTER_THIS_TYPES.contains(clazzData.getType())) {
            //
            // Find the this$0 field that should be there as well
            //

            Field thisField = null;

            for(Field field : clazzData.getFields()) {
                if ("this$0".equals(field.getName())) {
                    thisField = field;
                    break;
                }
            }

            // Returns before touching the interfaces, so a listed class without this$0 gets
            // neither the interface nor the method.
            if (thisField == null) {
                System.out.println("Cannot find inner this$0 field for " + clazzData.getType());
                return;
            }

            //
            // Add the FSOuterThis interface to the class
            //

            processor.interfaces.add("Lcom/fullstory/instrumentation/FSOuterThis;");

            //
            // Add a _fsGetOuterThis method
            //

            MethodBodyBuilder mbb = new MethodBodyBuilder(2);
            // The body uses two registers. In an instance method with no parameters the receiver
            // sits in the last register, v1, so iget-object reads the field from v1 into v0 and
            // return-object returns v0.
            FieldReference ref = dexFactory.getFieldReference(thisField);
            mbb.addInstruction(new FieldAccessInstruction(Opcode.IGET_OBJECT, 0, 1, ref));
            mbb.addInstruction(new ReturnInstruction(Opcode.RETURN_OBJECT, 0));
            processor.methodTable.createMethod(outerThisMethod, AccessFlag.PUBLIC.getValue(), mbb.getMethodImplementation());
        }
    }

    static {
        OUTER_THIS_TYPES.add("Lcom/google/android/material/tabs/TabLayout$TabView;");
    }
}

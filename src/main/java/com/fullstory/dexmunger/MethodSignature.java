/*
 * Holds a method's name, return type and parameter type descriptors as plain strings, built either
 * from an existing MethodRef or from literal values. The stored values are compared against a
 * MethodRef or a Method to test a match, turned into a new MethodRef on a chosen class by
 * createMethod, or copied under a new name by withNameSuffix.
 */
package com.fullstory.dexmunger;

import app.messages.ListTransforms;
import app.messages.Method;
import app.messages.MethodRef;
import app.messages.MethodRefImpl;
import app.messages.NameEncoder;
import app.messages.Parameter;
import app.messages.ParameterList;
import app.messages.TypeParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Method signature that supports creating a MethodRef implementation.
 */
public final class MethodSignature {
    private String name;
    private String returnType;
    private String[] parameterTypes;

    public MethodSignature(MethodRef source) {
        this.name = source.getName();
        this.returnType = source.getReturnType();
        // Each parameter type is converted with toString, so later comparisons use string equality
        // against the stored array.
        this.parameterTypes = (String[]) ListTransforms.transform(source.getParameterTypes(), parameterType -> parameterType.toString()).toArray(new String[0]);
    }

    public MethodSignature(String name, String returnType, String[] parameterTypes) {
        this.name = name;
        this.returnType = returnType;
        this.parameterTypes = parameterTypes;
    }

    /**
     * Fails fast in this order: name, return type, parameter count, then each parameter's type by
     * position. Every list element must be a Parameter, or the cast throws.
     */
    private boolean matchesSignature(String name, String returnType, List parameterTypes) {
        if (!name.equals(this.name)) return false;
        if (!returnType.equals(this.returnType)) return false;
        if (parameterTypes.size() != this.parameterTypes.length)  return false;

        for (int i = 0; i < this.parameterTypes.length; ++i) {
            Parameter parameter = (Parameter) parameterTypes.get(i);
            if (!parameter.getType().equals(this.parameterTypes[i])) return false;
        }

        return true;
    }

    public final MethodRef createMethod(String clazz) {
        List parameterTypes = new ArrayList();

        for (String parameterType : this.parameterTypes) {
            parameterTypes.add(new TypeParameter(parameterType, null, null));
        }

        ParameterList parameters = ParameterList.of(parameterTypes);
        // The new reference uses clazz as its class, together with this signature's name,
        // parameters and return type, so one signature can yield matching references on several
        // classes.
        MethodRefImpl method = new MethodRefImpl(clazz, this.name, parameters, this.returnType, 0, null, null, null);
        return method;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean matchesMethod(MethodRef methodData) {
        if (!methodData.getName().equals(this.name)) return false;
        if (!methodData.getReturnType().equals(this.returnType)) return false;
        if (this.parameterTypes.length != methodData.getParameterTypes().size()) return false;
        for (int i = 0; i < this.parameterTypes.length; ++i) {
            CharSequence parameterType = (CharSequence) methodData.getParameterTypes().get(i);
            if (!parameterType.equals(this.parameterTypes[i])) return false;
        }

        return true;
    }

    public final boolean matchesMethodRef(Method ref) {
        return this.matchesSignature(ref.getName(), ref.getReturnType(), ref.getParameters());
    }

    /**
     * The suffix is passed through NameEncoder and joined with an underscore, so getDrawable
     * becomes getDrawable_ followed by the encoded suffix; the return type and the same parameter
     * array are kept.
     */
    public final MethodSignature withNameSuffix(String suffix) {
        String newName = this.name + "_" + NameEncoder.getInstance().encode(suffix).toString();
        return new MethodSignature(newName, this.returnType, this.parameterTypes);
    }

    /**
     * Returns the internal array itself, which withNameSuffix also shares, so writing to it
     * changes every signature holding it.
     */
    public final String[] getParameterTypes() {
        return this.parameterTypes;
    }

    public final String getReturnType() {
        return this.returnType;
    }

    @Override
    public final String toString() {
        return this.returnType + " " + this.name + "(" + Arrays.toString(this.parameterTypes) + ")";
    }
}

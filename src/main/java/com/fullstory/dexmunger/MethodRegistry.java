/*
 * Collects methods created for one class. addMethod and createMethod intern methods through the
 * DexFactory and append them to a list that getMethods exposes. getOrAddMethod keeps one method
 * per name and prototype hash, building it with a function from the caller only on the first
 * request.
 */
package com.fullstory.dexmunger;

import app.messages.ParameterDef;
import app.messages.DefinedMethod;
import app.messages.DexFactory;
import app.messages.MethodRef;
import app.messages.FrozenSet;
import app.messages.ProtoHasher;
import app.messages.ClassDefinition;
import app.messages.MethodCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class MethodRegistry {

    private List methods = new ArrayList();
    private DexFactory factory;
    private ClassDefinition typeResolver;
    private Map methodsByKey = new HashMap();

    public MethodRegistry(DexFactory factory, ClassDefinition typeResolver){
        this.factory = factory;
        this.typeResolver = typeResolver;
    }

    /**
     * The key is the name followed by the prototype's hash string, e.g. name foo and hash h give
     * fooh; a repeat call with the same name and prototype returns the stored method without
     * running creator. creator receives the key and must return a DefinedMethod, or an
     * IllegalStateException is thrown. The stored method reaches getMethods only if creator itself
     * calls addMethod or createMethod.
     */
    public final MethodRef getOrAddMethod(String name, String proto, Function creator){
        String key = name + ProtoHasher.get().hash(proto).toString();
        if(this.methodsByKey.containsKey(key)){
            return (MethodRef) this.methodsByKey.get(key);
        } else {
        	this.methodsByKey.put(key, (DefinedMethod) creator.apply(key));
            DefinedMethod val = (DefinedMethod) this.methodsByKey.get(key);
            if(val == null){
                throw new IllegalStateException("Function didn't add a method with the expected name");
            }
            return val;
        }
    }

    public final DefinedMethod createMethod(MethodSignature sig, int accessFlags, MethodCode methodBody){
        FrozenSet annotations = FrozenSet.empty();
        // Each parameter type from the signature becomes a ParameterDef with two null fields, and
        // the method is defined on typeResolver's type.
        return addMethod( typeResolver.getType(), sig.getName(), Arrays.asList( sig.getParameterTypes() ).stream().map((String s)-> new ParameterDef(s, null, null) ).collect(Collectors.toList()), sig.getReturnType(), accessFlags, null, annotations, methodBody);
    }

    public final DefinedMethod addMethod(String definingClass, String name, List parameters, String returnType, int accessFlags, Set annotations, Set throwTypes, MethodCode methodBody){
        // There is no duplicate check: every call appends, so a method added twice appears twice
        // in getMethods.
        DefinedMethod newMethod = this.factory.internMethod(definingClass, name, parameters, returnType, accessFlags, annotations, throwTypes, methodBody);
        this.methods.add(newMethod);
        return newMethod;
    }

    public final List getMethods(){
        // Returns the live list, so any change a caller makes alters the registry's contents.
        return this.methods;
    }
}

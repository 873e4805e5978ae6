/*
 * Keeps a child-to-superclass map of internal type names, a set of marked types and a separate
 * resolved-name map, and answers subtype questions by walking superclass links. It starts with
 * LinearLayout mapped to ViewGroup and marked.
 */
package com.fullstory.dexmunger;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ClassRegistry {
	private final MapHolder mapping = new MapHolder();
	final Set hookedTypes = new HashSet<>();
	final Set listenerTypes = new HashSet<>();
	private Map resolvedTypes;

	public ClassRegistry(Map resolvedTypes, Map properties) {
		this.resolvedTypes = resolvedTypes;
		this.mapping.typeMap.put("Landroid/widget/LinearLayout;", "Landroid/view/ViewGroup;");
		this.mapping.flaggedKeys.add("Landroid/widget/LinearLayout;");
	}

	public final Set getKnownTypes() {
		return this.mapping.typeMap.keySet();
	}

	/**
	 * @param type	the name of the child
	 * @param superType	the name of the superclass
	 * @param isLinked	true to mark the type (see isMarked)
	 */
	public final void putType(String type, String superType, boolean isLinked) {
		// A type with no superclass is not recorded at all, so it is neither known nor marked.
		if (superType == null) {
			return;
		}

		this.mapping.typeMap.put(type, superType);
		// Marks are only ever added; a later call with false keeps an earlier mark while still
		// replacing the superclass.
		if (isLinked) {
			this.mapping.flaggedKeys.add(type);
		}

	}

	public final boolean isMarked(String internalName) {
		return this.mapping.flaggedKeys.contains(internalName);
	}

	/**
	 * Walks from candidate up the recorded chain, counting candidate itself; with the seed entry,
	 * LinearLayout against ViewGroup is true after one step, while an unrecorded type is true only
	 * when it equals parent.
	 */
	public final boolean isSubtypeOf(String candidate, String parent) {
		do {
			if (candidate.equals(parent)) {
				return true;
			}

			candidate = (String)this.mapping.typeMap.get(candidate);
		} while(candidate != null);

		return false;
	}

	public final String getMappedName(String type) {
		// Looks up the resolved-types map passed to the constructor, giving null when the type is
		// absent.
		return (String) this.resolvedTypes.get(type);
	}

	public final String getSuperclass(String child) {
		return (String)this.mapping.typeMap.get(child);
	}

	public final boolean isHookedType(String internalName) {
		return this.hookedTypes.contains(internalName);
	}

	public final boolean isListenerType(String internalName) {
		return this.listenerTypes.contains(internalName);
	}

	public final boolean isApplicationSubclass(String internalName) {
		return this.isSubtypeOf(internalName, "Landroid/app/Application;");
	}

	public final boolean isUIManagerModule(String internalName) {
		return this.isSubtypeOf(internalName, "Lcom/facebook/react/uimanager/UIManagerModule;");
	}

	public final boolean isWebView(String internalName) {
		return this.isSubtypeOf(internalName, "Landroid/webkit/WebView;");
	}

}

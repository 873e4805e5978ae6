/*
 * Callback receiving a jar file, one of its entries, a name and a destination string.
 */
package com.fullstory.dexmunger;

import java.io.IOException;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

interface EntryCallback {
  void onEntry(JarFile jarFile, JarEntry entry, String name, String destination) throws IOException;
}

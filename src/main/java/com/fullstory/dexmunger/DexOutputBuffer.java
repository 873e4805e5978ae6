/*
 * Keeps the dex builders that one input dex is rewritten into, and starts a new pair whenever
 * startNewDex is called; only the mainDex of each pair is added to dexFiles for writing.
 */
package com.fullstory.dexmunger;

import app.messages.DexFactory;
import app.messages.DexPool;

import java.util.ArrayList;
import java.util.List;

final class DexOutputBuffer {
    DexFactory mainDex;
    DexFactory auxDex;
    /**
     * Stays null until the first startNewDex call with minSdkVersion below 21; after that, callers
     * record class paths here.
     */
    List movedClasses = null;
    List dexFiles = new ArrayList();
    private DexMunger.Options options;

    DexOutputBuffer(DexMunger.Options options1) {
        options = options1;
        this.resetDexFiles();
    }

    private void resetDexFiles() {
        TypefaceLog.printLine("**** New output dex ****");
        mainDex = newDexFile();
        auxDex = newDexFile();
        this.dexFiles.add(mainDex);
    }

    private DexFactory newDexFile() {
        return new DexFactory(new DexPool(DexMunger.createOpcodes(options.minSdkVersion)));
    }

    final void startNewDex() {
        if (options.minSdkVersion < 21 && this.movedClasses == null) {
            this.movedClasses = new ArrayList();
        }

        this.resetDexFiles();
    }
}

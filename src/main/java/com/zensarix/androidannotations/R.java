package com.zensarix.androidannotations;

public final class R {
    private R() {
    }

}

/*
 * Joins the text of a view and of every TextView below it, depth first with parents before their
 * children, one line each, so a test can search a whole screen or list for a string.
 */
package com.dorralio.connect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The texts shown in one view and its children. */
final class ConnectBackendTexts {
    private ConnectBackendTexts() {}

    static String of(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(of(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}

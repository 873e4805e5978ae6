/*
 * Holds one bottom sheet row: an icon resource id, a title and its click action.
 */
package com.zensarix.view.custom.bottomsheet;

import rx.functions.Action1;

public class IconTitlePair {
    int icon;
    String title;
    Action1 action;
    public IconTitlePair(int icon, String title, Action1 action) {
    this.icon = icon;
    this.title = title;
    this.action = action;
    }
}

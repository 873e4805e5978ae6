/*
 * Base fragment that calls the subclass's updateTopBar after the inherited activity setup and
 * background colouring.
 */
package com.zensarix.fragments.common;

import android.os.Bundle;

public abstract class CommonTopBarFragment extends CommonFragment {
    public abstract void updateTopBar();

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

        updateTopBar();


    }
}

package com.zensarix.app.helper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import javax.inject.Inject;

/**
 * The application-wide event bus; events are posted and delivered on the main thread.
 */
public class ApplicationBus extends Bus {

    @Inject
    public ApplicationBus() {
        super(ThreadEnforcer.MAIN);
    }
}

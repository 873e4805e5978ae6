/*
 * Callbacks that a RevealFAB fires once its main view or its secondary view has appeared.
 */
package com.zensarix.view.custom.safewalk.overlay;

import com.zensarix.view.custom.safewalk.overlay.fabs.RevealFAB;

public interface OnRevealChangeListener {
        void onMainViewAppeared(RevealFAB safeWalkOverlay);
        void onSecondaryViewAppeared(RevealFAB safeWalkOverlay);
}

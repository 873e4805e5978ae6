/*
 * Route for the attachments URI. When started, it builds an AttachmentScreen whose model is filled
 * from the route arguments and adds that screen to the activity wrapper.
 */
package com.dorralio.nxtenterprise.media

import com.dorralio.nxtenterprise.animation.EntryTransition
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class AttachmentRoute :
    FeatureRoute<AttachmentScreen.AttachmentArgs>(
        "zensarix://attachments"
    ) {
    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        activityWrapper.addScreen(getScreen())
    }

    override suspend fun getScreen(): Screen<*, *> {
        val model = AttachmentScreen.AttachmentScreenModel()
        // When argsWR yields no arguments, the model gets only the "Back" label and no media or
        // callback.
        argsWR?.get()?.let {
            model.backText = it.backText
            model.mediaList.push(it.mediaList)
            model.mediaListCallback = it.mediaListCallback
        } ?: run {
            model.backText = "Back"
        }
        return AttachmentScreen(
            model
        ).apply {
            // argsWR is read again here, and the transition falls back to None when no arguments
            // are present.
            entryTransition = this@AttachmentRoute.argsWR?.get()?.entryTransition ?: EntryTransition.None
        }
    }
}

/*
 * Shows a full-screen, vertically scrolling list of media attachments under a back chevron and
 * label, all driven by an AttachmentScreenModel that holds the list in a subject, the back label
 * and a callback. enterScreen builds the views and hands the subject itself to the list adapter.
 * subscribeToModel then reacts to every new list by leaving the screen when it is empty and
 * refreshing the position and count of each bound item. Leaving passes the current list back
 * through the callback. Going back first readies the background screen to slide in from the right,
 * then plays this screen's slide-out before navigation continues.
 */
package com.dorralio.nxtenterprise.media

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.reactive.MultiSubject
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.animation.AnimationHierarchy
import com.dorralio.nxtenterprise.animation.EntryTransition
import com.dorralio.nxtenterprise.animation.ExitTransition
import com.dorralio.nxtenterprise.customviews.rectangular
import com.dorralio.nxtenterprise.displayui.EntryTransitionModel
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.displayui.VM
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import com.dorralio.nxtenterprise.lsstyles.TextStyleSpec
import com.dorralio.nxtenterprise.lsstyles.applyStyle
import com.dorralio.nxtenterprise.routing.backstack.BackStack

class AttachmentScreen(model: AttachmentScreenModel) :
    Screen<AttachmentScreen.Actions, AttachmentScreen.AttachmentScreenModel>(
        AttachmentScreenVM(model), "zensarix://attachments"
    ) {

    /**
     * The getter builds a new hierarchy on each read, with the chevron and label as one group and
     * the list as the next; every view is looked up through root?, so an entry can be null when no
     * root is present.
     */
    override val defaultAnimationHierarchy: AnimationHierarchy?
        get() = AnimationHierarchy.Builder()
            .add(
                root?.findViewById<AppCompatImageView>(R.id.back_chevron),
                root?.findViewById<TextView>(R.id.back_text)
            )
            .add(root?.findViewById<RecyclerView>(R.id.attachment_recyclerview))
            .build()

    override val layout: Int
        get() = R.layout.fullscreen_attachment_view

    override fun subscribeToModel(model: AttachmentScreenModel) {
        // An empty list triggers back navigation, but the body keeps running, so accessibility
        // info is still refreshed for any holders that are still bound.
        model.mediaList.subscribeWith { mediaList ->
            if (mediaList.isEmpty()) {
                activity.onBackPressed()
            }

            // This returns early when the list view or its adapter is absent, for example before
            // enterScreen has set the adapter.
            val adapter =
                root?.findViewById<RecyclerView>(R.id.attachment_recyclerview)?.adapter ?: return@subscribeWith

            // Refresh the position/count accessibility info of every bound attachment view
            (0 until adapter.itemCount).forEach { index ->
                val holder = root?.findViewById<RecyclerView>(R.id.attachment_recyclerview)
                    ?.findViewHolderForAdapterPosition(index)
                // findViewHolderForAdapterPosition gives null for positions that are not laid out,
                // so only bound views are updated; with two items left, each one gets its index
                // and a size of 2.
                val item = (holder as? LsAttachmentRecyclerAdapter<*>.LsAttachmentViewHolder)?.item
                (item as LsAttachmentViewLarge?)?.setAccessibilityProperties(index, mediaList.size)
            }
        }
    }

    override fun enterScreen() {
        // The animated views start hidden only when an entry transition will actually play.
        if (vm.model.shouldShowEntryTransition && entryTransition !is EntryTransition.None) {
            defaultAnimationHierarchy?.setAllViewVisibilities(View.INVISIBLE)
        }
        root?.findViewById<ConstraintLayout>(R.id.fullscreen_attachment_parent_layout)?.background =
            LsStyles.colors.blastoise().rectangular()

        root?.findViewById<TextView>(R.id.back_text)?.let {
            it.text = vm.model.backText
            it.applyStyle(
                TextStyleSpec(
                    typeface = LsStyles.textStyles.avenirBlack(activity),
                    textSize = LsStyles.textStyles.textSizeSmallish
                )
            )
        }

        root?.findViewById<AppCompatImageView>(R.id.back_chevron)?.let {
            it.setImageResource(R.drawable.ic_back_chevron_white)
            it.setOnClickListener {
                activity.onBackPressed()
            }

            it.contentDescription = activity.getString(R.string.acc_back_to_tip_submit)
        }

        // The adapter receives the subject rather than a snapshot, so later emissions reach it
        // without the adapter being replaced.
        root?.findViewById<RecyclerView>(R.id.attachment_recyclerview)?.let {
            it.adapter = LsAttachmentRecyclerAdapter(
                vm.model.mediaList,
                imageLoader,
                LsAttachmentViewLarge.constructor
            )
            it.layoutManager = LinearLayoutManager(activity)
        }

        // The superclass runs last, after every view on the screen has been set up.
        super.enterScreen()
    }

    override fun leaveScreen() {
        // The callback gets the subject's current value, or an empty list when the subject holds
        // none, before the superclass tears the screen down.
        vm.model.mediaListCallback.invoke(vm.model.mediaList.data ?: emptyList())
        super.leaveScreen()
    }

    override fun beforeNavigatingBack(cb: () -> Unit) {
        // When a background screen exists, it is readied only if its model supports entry
        // transitions, and it is always given a 150 ms slide-in to match this screen's 150 ms
        // slide-out.
        BackStack.backgroundScreen?.let {
            (it.vm.model as? EntryTransitionModel)?.let { bkgdScreenModel ->
                it.getReadyToAnimateIn(bkgdScreenModel)
            }

            it.entryTransition = EntryTransition.Single.SlideInFromRight(duration = 150L)
        }

        // cb is passed on only from the completion block, so back navigation waits for the exit
        // animation.
        showExitTransition(ExitTransition.SlideOutToLeft, 150L) {
            super.beforeNavigatingBack(cb)
        }
    }

    /**
     * These are the values needed to open the screen: back label, initial list, result callback
     * and entry transition.
     */
    class AttachmentArgs(
        val backText: String,
        val mediaList: List<LsMedia>,
        val mediaListCallback: (List<LsMedia>) -> Unit,
        val entryTransition: EntryTransition
    )

    /**
     * Until they are set, backText is empty and mediaListCallback does nothing.
     */
    class AttachmentScreenModel : EntryTransitionModel() {
        var backText: String = ""
        val mediaList: MultiSubject<List<LsMedia>> = MultiSubject()
        var mediaListCallback: (List<LsMedia>) -> Unit = {}

        /**
         * mediaList is the only subject this model owns, so it is the only one released here.
         */
        override fun unsubscribeAll() {
            mediaList.unsubscribeAll()
        }
    }

    class AttachmentScreenVM(model: AttachmentScreenModel) :
        VM<Actions, AttachmentScreenModel>(model) {
        /**
         * Actions has no subclasses, so there is nothing to handle.
         */
        override fun handleActions(action: Actions) {
        }
    }

    sealed class Actions
}

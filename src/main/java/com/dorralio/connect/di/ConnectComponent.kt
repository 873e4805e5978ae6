/*
 * Dagger subcomponent, scoped with ConnectScope, whose inject methods fill the injected members of
 * the listed Connect view models and screens. It is created through the nested Factory and kept in
 * the static instance property, which must be assigned before any inject call runs.
 */
package com.dorralio.connect.di

import com.dorralio.connect.activity.ConnectActivityVM
import com.dorralio.connect.addlocation.AddLocationVM
import com.dorralio.connect.addparticipants.AddParticipantsVM
import com.dorralio.connect.addparticipants.EditParticipantsVM
import com.dorralio.connect.chatscreen.ConnectChatScreen
import com.dorralio.connect.chatscreen.ConnectChatVM
import com.dorralio.connect.chatscreen.loadingscreen.ConnectChatLoadingVM
import com.dorralio.connect.createmessage.CreateMessageVM
import com.dorralio.connect.participants.ConnectParticipantsScreen
import com.dorralio.connect.participants.ConnectParticipantsVM
import dagger.Subcomponent

@ConnectScope
@Subcomponent
interface ConnectComponent {

    /**
     * lateinit with no default, so reading instance before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        @JvmStatic
        lateinit var instance: ConnectComponent
    }

    /**
     * Member-injection methods: each one takes an already built object and sets its injected
     * fields.
     */
    fun inject(connectActivityVM: ConnectActivityVM)
    fun inject(addLocationVM: AddLocationVM)
    fun inject(addParticipantsVM: AddParticipantsVM)
    fun inject(editParticipantsVM: EditParticipantsVM)
    fun inject(connectChatScreen: ConnectChatScreen)
    fun inject(connectChatVM: ConnectChatVM)
    fun inject(connectChatLoadingVM: ConnectChatLoadingVM)
    fun inject(createMessageVM: CreateMessageVM)
    fun inject(connectParticipantsScreen: ConnectParticipantsScreen)
    fun inject(connectParticipantsVM: ConnectParticipantsVM)

    /**
     * Lets a parent component build this subcomponent with no arguments.
     */
    @Subcomponent.Factory
    interface Factory {
        /** Creates the [ConnectComponent] */
        fun make(): ConnectComponent
    }
}

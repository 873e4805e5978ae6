/*
 * Holds the reactive state for a participant picker. It keeps earlier participants, newly added
 * participants and the search text, and derives sorted, selected and filtered lists from them.
 * Each subclass supplies sortedAvailableParticipants. Every value that reads it is lazy, because
 * the override is not yet initialised while this base constructor runs.
 */
package com.dorralio.connect.addparticipants

import com.zensarix.reactive.MultiSubject
import com.zensarix.reactive.Signal
import com.zensarix.reactive.Subject
import com.zensarix.reactive.combine
import com.zensarix.reactive.map
import com.dorralio.connect.R
import com.dorralio.connect.db.model.ConnectAccount
import com.dorralio.nxtenterprise.displayui.Model

abstract class AddOrEditParticipantsModel(val account: ConnectAccount) : Model {
    val previousParticipants: MultiSubject<List<AddOrEditParticipantsListItem>> = MultiSubject<List<AddOrEditParticipantsListItem>>().apply { pushIfEmpty(listOf()) }
    /**
     * Sorts by lowercased name, so "bob" and "Alice" come out as Alice, bob.
     */
    val sortedPreviousParticipants: MultiSubject<List<AddOrEditParticipantsListItem>> = previousParticipants.map { it.sortedBy { it.displayName.lowercase() } }
    val newlyAddedParticipants : MultiSubject<List<AddOrEditParticipantsListItem>> = MultiSubject<List<AddOrEditParticipantsListItem>>().apply { pushIfEmpty(listOf()) }
    /**
     * Joins the selected available items with the newly added ones and sorts them. Only then does
     * it drop duplicate emails, so for a shared email the item earlier in name order is kept.
     */
    val selectedParticipantsSorted by lazy { sortedAvailableParticipants.combine(newlyAddedParticipants) { list, newlyAdded ->
        (list.orEmpty().filter { it.selected } + newlyAdded.orEmpty()).sortedBy { it.displayName.lowercase() }
    }.map { list -> list.distinctBy { it.email } } }
    val filterText: MultiSubject<String> = MultiSubject<String>().apply { pushIfEmpty("") }
    val textIsEmailAddress: Subject<Boolean> = Subject<Boolean>().pushIfEmpty(false)
    /**
     * Matches the name or the email, ignoring case. An empty filter matches every item, because
     * contains("") is true.
     */
    val sortedAvailableParticipantsFiltered: MultiSubject<List<AddOrEditParticipantsListItem>> by lazy { sortedAvailableParticipants.combine(filterText) { list, s ->
        list.orEmpty().filter { it.displayName.contains(s.orEmpty(), true) || it.email.contains(s.orEmpty(), true) }
    }.map { list -> list.distinctBy { it.email } } }
    /**
     * True only while text has been typed and nothing matches it, for example after typing an
     * address that is in no list.
     */
    val addNewParticipantButtonShown by lazy { filterText.combine(sortedAvailableParticipantsFiltered) { s, list -> !s.isNullOrEmpty() && list.isNullOrEmpty() } }
    val showErrorAlert: Signal = Signal()
    val clearSearchText: Signal = Signal()
    /**
     * Keys rely on the list item's equals and hashCode.
     */
    val bubbleColors = mutableMapOf<AddOrEditParticipantsListItem, Int?>()

    abstract val sortedAvailableParticipants: MultiSubject<List<AddOrEditParticipantsListItem>>

    /**
     * Reading the lazy properties here creates them if they were never used.
     */
    override fun unsubscribeAll() {
        previousParticipants.unsubscribeAll()
        sortedPreviousParticipants.unsubscribeAll()
        selectedParticipantsSorted.unsubscribeAll()
        filterText.unsubscribeAll()
        textIsEmailAddress.unsubscribeAll()
        sortedAvailableParticipantsFiltered.unsubscribeAll()
        addNewParticipantButtonShown.unsubscribeAll()
        showErrorAlert.unsubscribeAll()
        newlyAddedParticipants.unsubscribeAll()
        clearSearchText.unsubscribeAll()
    }


    companion object {
        /**
         * Holds eighteen colour resource ids, in a fixed order.
         */
        val rainbowColors by lazy { listOf(R.color.persimmon, R.color.macandcheese, R.color.mustard, R.color.brightgreen, R.color.aquamarine, R.color.dodgerblue, R.color.heliotrope, R.color.hotpink, R.color.iron, R.color.tamarillo, R.color.neoncarrot, R.color.equator, R.color.lima, R.color.elfgreen, R.color.sttropez, R.color.minsk, R.color.redviolet, R.color.martinique) }
    }
}

/*
 * An abstract search field that shows a dropdown of autocomplete results as the user types. The
 * layout is inflated on the first pre-draw pass, and the recycler is wired to a lazily built list
 * adapter. Each non-blank text change cancels the previous lookup job and starts a new one on IO.
 * Results are applied on the main thread. Subclasses supply the row layout, the row binding and
 * the suspend lookup. Because binding stays null until that first pre-draw, the text property,
 * setHint and removeFocus do nothing before it.
 */
package com.dorralio.nxtenterprise.customviews.compoundui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.SoftKeyboardManager
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.databinding.SearchEditTextWithAutocompleteBinding
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.listAdapter
import com.dorralio.nxtenterprise.utils.withMainContext
import kotlinx.coroutines.Job

abstract class SearchEditTextWithAutocomplete<AutocompleteResult : Any> : FrameLayout {
    var binding: SearchEditTextWithAutocompleteBinding? = null

    /**
     * Holds the latest lookup so the next keystroke, or a blank input, can cancel it before it
     * reaches the list.
     */
    private var getAutocompleteResultsJob: Job? = null

    var onAutocompleteResultClicked: (AutocompleteResult) -> Unit = {}

    var beforeLookup: (String) -> Unit = {}

    /**
     * Created on first access during onPreDraw. A row click puts the result's string into the
     * field, clears focus, runs the callback, and then hides the list.
     */
    private val autocompleteResultsAdapter: ListAdapter<AutocompleteResult, RecyclerView.ViewHolder> by lazy {
        listAdapter<AutocompleteResult>(
            layoutResId = getAutocompleteResultLayout(),
            onBindViewHolder = { view, result, _, _ ->
                displayAutocompleteResult(view, result)
                view.setOnClickListener {
                    binding?.searchEditText?.text = resultToString(result)
                    removeFocus()
                    onAutocompleteResultClicked(result)
                    binding?.autocompleteResultsRecycler?.hide()
                }
            }
        )
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val observer = this.viewTreeObserver
        // Inflation waits until the view is about to draw for the first time. The listener removes
        // itself at the end, so this block runs only once per view.
        observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val view = this@SearchEditTextWithAutocomplete
                binding = SearchEditTextWithAutocompleteBinding.inflate(
                    LayoutInflater.from(context),
                    view,
                    true
                )
                binding?.autocompleteResultsRecycler?.apply {
                    layoutManager = LinearLayoutManager(
                        context,
                        LinearLayoutManager.VERTICAL,
                        false
                    )

                    adapter = autocompleteResultsAdapter
                }
                binding?.searchEditText?.apply {
                  val recycler=this@SearchEditTextWithAutocomplete.findViewById<RecyclerView>(R.id.autocomplete_results_recycler)
                  // Regaining focus re-shows the list only when the adapter already holds results
                  // from an earlier lookup.
                  this.binding.searchBarEditText.setOnFocusChangeListener { _, hasFocus ->
                      if (hasFocus && autocompleteResultsAdapter.currentList.isNotEmpty()){
                          recycler.show()
                      }
                  }

                    // beforeLookup runs on every change, blank or not, before any lookup is
                    // started or cancelled.
                    onTextChanged = { text ->
                        beforeLookup(text)

                        // Pending lookups are cancelled here, so a late result cannot
                        // repopulate the list.
                        if (text.isBlank()) {
                            //Blank input clears out all the results
                            getAutocompleteResultsJob?.cancel()
                            autocompleteResultsAdapter.submitList(emptyList())
                            recycler.hide()
                        } else {
                            getAutocompleteResultsJob?.cancel()
                            // For example, typing "ab" and then quickly "abc" cancels the "ab"
                            // job, so only the "abc" lookup is left to deliver results.
                            getAutocompleteResultsJob = launchCoroutineOnIO {
                                val results = getAutocompleteResults(text)

                                withMainContext {
                                    // The adapter is updated only for a Success with at least one
                                    // item. A failure or an empty result just hides the list.
                                    if (results is CoreResponse.Success && results.data.isNotEmpty()){
                                        // The list is shown only if the field still has focus, so
                                        // results arriving after focus has moved away don't pop it
                                        // open.
                                        if (this@apply.binding.searchBarEditText.hasFocus())  recycler.show()
                                        autocompleteResultsAdapter.submitList(results.data)
                                    }else
                                    {
                                        recycler.hide()
                                    }
                                }
                            }
                        }
                    }

                    // The search action only hides the keyboard and does not run a lookup itself.
                    onSearchClicked = {
                        SoftKeyboardManager.forceHideKeyboard(this)
                    }
                }

                // The observer captured in the constructor can die when the view tree changes.
                // Removing a listener from a dead observer throws, so the view's current observer
                // is used instead.
                if (observer.isAlive){
                    observer.removeOnPreDrawListener(this)
                } else {
                    this@SearchEditTextWithAutocomplete.viewTreeObserver.removeOnPreDrawListener(this)
                }
                // Returning true lets this first frame go ahead and draw.
                return true
            }
        })
    }

    /**
     * Controls the text written into the field when a result row is clicked.
     */
    open fun resultToString(result: AutocompleteResult)  = result.toString()

    abstract @LayoutRes fun getAutocompleteResultLayout(): Int
    abstract fun displayAutocompleteResult(view: View, autocompleteResult: AutocompleteResult)
    /**
     * Called from an IO coroutine that can be cancelled by the next keystroke.
     */
    abstract suspend fun getAutocompleteResults(text: String): CoreResponse<List<AutocompleteResult>>

    /**
     * Reads null before inflation. The setter ignores null, so assigning null leaves the current
     * text unchanged.
     */
    var text: String?
        get() = binding?.searchEditText?.text
        set(value) {
            value?.let {
                binding?.searchEditText?.text = it
            }
        }

    fun setHint(hint: Int) {
        binding?.searchEditText?.setHint(hint)
    }

    /**
     * Also used by row clicks, so choosing a result clears focus, hides the list and closes the
     * keyboard in one step.
     */
    fun removeFocus(){
        binding?.searchEditText?.clearFocus()
        binding?.autocompleteResultsRecycler?.hide()
        SoftKeyboardManager.forceHideKeyboard(this)

    }
}

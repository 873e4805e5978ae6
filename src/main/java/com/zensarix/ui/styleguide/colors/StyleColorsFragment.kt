/*
 * Shows the app's theme colors as a grouped list and previews a picked color in a bottom sheet.
 * When the view is created, the sheet's behavior is looked up, the list is bound to a
 * StyleColorsController, and the controller is fed groups whose values are read through the
 * Context extension getThemeColor. Picking a swatch calls back into onColorChosen, which expands
 * the sheet and paints it with that color, while onStart hides the sheet again each time the
 * fragment starts. A StyleFragmentCallback stays registered on the parent fragment manager from
 * onCreate to onDestroy.
 */
package com.zensarix.ui.styleguide.colors

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zensarix.activities.R
import com.zensarix.ui.styleguide.lifecycle_callbacks.StyleFragmentCallback
import com.dorralio.nxtenterprise.utils.getThemeColor

/**
 * The layout must hold a view with id bottom_sheet that BottomSheetBehavior.from accepts, meaning
 * a child of a CoordinatorLayout with a bottom sheet behavior; otherwise from throws
 * IllegalArgumentException in onViewCreated.
 */
class StyleColorsFragment : Fragment(R.layout.fragment_style_recycler_view_bottom_sheet) {
    /**
     * Lives as long as the fragment instance rather than its view, so setupController reattaches
     * it to each new list view and sets its data again.
     */
    private val controller = StyleColorsController()
    /**
     * One instance is kept so the object unregistered in onDestroy is the same one registered in
     * onCreate.
     */
    private val styleCallback = StyleFragmentCallback()

    /**
     * The behavior of the current view's sheet, taken again each time the view is created (a view
     * rebuilt from the back stack has a new sheet). The first access is in onStart, which runs after
     * onViewCreated.
     */
    private lateinit var bottomSheet: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With recursive set to false, the callback hears only fragments managed directly by the
        // parent manager, not their children. It stays registered while the view is destroyed and
        // rebuilt.
        parentFragmentManager.registerFragmentLifecycleCallbacks(styleCallback, false)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, which mirrors the registration made after
        // super.onCreate.
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(styleCallback)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before onStart, the first reader of bottomSheet. Reassigning here on each view
        // creation keeps a later onColorChosen from driving the behavior of a sheet that is no
        // longer shown.
        bottomSheet = BottomSheetBehavior.from(view.findViewById<View>(R.id.bottom_sheet))
        // Called after the view exists, because setupController reads the view property to find
        // the list.
        setupController()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a sheet left expanded is hidden again when the fragment comes
        // back to the foreground, and it only reappears through onColorChosen.
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun setupController() {
        // If the layout has no rv_list, the safe call skips binding without an error, and the data
        // is still set on the unbound controller.
        view?.findViewById<EpoxyRecyclerView>(R.id.rv_list)?.setController(controller)

        // The listener is assigned before setData, so it is already in place when the controller
        // builds its models from the new data.
        controller.apply {
            onColorChosenListener = ::onColorChosen
            setData(getDefaultGroupsFromTheme())
        }
    }

    /**
     * Public and invoked through the controller's listener. It must not run before onViewCreated,
     * because reading the lateinit bottomSheet then throws UninitializedPropertyAccessException.
     */
    fun onColorChosen(styleColor: StyleColor) {
        // The sheet is expanded first; if the view is already gone, the safe call below skips the
        // color, and the sheet state still changes.
        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        view?.findViewById<NestedScrollView>(R.id.bottom_sheet)
            ?.setBackgroundColor(styleColor.colorVal)
    }

    /**
     * Builds eight groups: seven tonal scales of twelve steps each (0, 50, then 100 through 1000
     * by hundreds) and one group of platform and Material attributes. Every value is resolved at
     * call time against the current context, so a rebuilt view picks up the theme in force then.
     */
    private fun getDefaultGroupsFromTheme(): List<StyleColorGroup> {
        // these need to all be pulled from the theme
        val groups = mutableListOf<StyleColorGroup>()
        // requireContext throws IllegalStateException when the fragment is not attached; from
        // onViewCreated it is attached.
        val context = requireContext()

        // Each label is the step written as text, and list order is the order the controller
        // receives, so Surface comes first with step 0 leading.
        groups.add(StyleColorGroup(
            name = "Surface",
            colors = listOf(
                StyleColor("0", getThemeColor(context, R.attr.surface0)),
                StyleColor("50", getThemeColor(context, R.attr.surface50)),
                StyleColor("100", getThemeColor(context, R.attr.surface100)),
                StyleColor("200", getThemeColor(context, R.attr.surface200)),
                StyleColor("300", getThemeColor(context, R.attr.surface300)),
                StyleColor("400", getThemeColor(context, R.attr.surface400)),
                StyleColor("500", getThemeColor(context, R.attr.surface500)),
                StyleColor("600", getThemeColor(context, R.attr.surface600)),
                StyleColor("700", getThemeColor(context, R.attr.surface700)),
                StyleColor("800", getThemeColor(context, R.attr.surface800)),
                StyleColor("900", getThemeColor(context, R.attr.surface900)),
                StyleColor("1000", getThemeColor(context, R.attr.surface1000)),
            )
        ))

        // Uses the same twelve labels as Surface, so a given step sits at the same position in
        // both groups.
        groups.add(StyleColorGroup(
            name = "OnSurface",
            colors = listOf(
                StyleColor("0", getThemeColor(context, R.attr.onSurface0)),
                StyleColor("50", getThemeColor(context, R.attr.onSurface50)),
                StyleColor("100", getThemeColor(context, R.attr.onSurface100)),
                StyleColor("200", getThemeColor(context, R.attr.onSurface200)),
                StyleColor("300", getThemeColor(context, R.attr.onSurface300)),
                StyleColor("400", getThemeColor(context, R.attr.onSurface400)),
                StyleColor("500", getThemeColor(context, R.attr.onSurface500)),
                StyleColor("600", getThemeColor(context, R.attr.onSurface600)),
                StyleColor("700", getThemeColor(context, R.attr.onSurface700)),
                StyleColor("800", getThemeColor(context, R.attr.onSurface800)),
                StyleColor("900", getThemeColor(context, R.attr.onSurface900)),
                StyleColor("1000", getThemeColor(context, R.attr.onSurface1000)),
            )
        ))

        // Background and OnBackground follow the same twelve-step layout, each value read from its
        // own attribute.
        groups.add(StyleColorGroup(
            name = "Background",
            colors = listOf(
                StyleColor("0", getThemeColor(context, R.attr.background0)),
                StyleColor("50", getThemeColor(context, R.attr.background50)),
                StyleColor("100", getThemeColor(context, R.attr.background100)),
                StyleColor("200", getThemeColor(context, R.attr.background200)),
                StyleColor("300", getThemeColor(context, R.attr.background300)),
                StyleColor("400", getThemeColor(context, R.attr.background400)),
                StyleColor("500", getThemeColor(context, R.attr.background500)),
                StyleColor("600", getThemeColor(context, R.attr.background600)),
                StyleColor("700", getThemeColor(context, R.attr.background700)),
                StyleColor("800", getThemeColor(context, R.attr.background800)),
                StyleColor("900", getThemeColor(context, R.attr.background900)),
                StyleColor("1000", getThemeColor(context, R.attr.background1000)),
            )
        ))

        groups.add(StyleColorGroup(
            name = "OnBackground",
            colors = listOf(
                StyleColor("0", getThemeColor(context, R.attr.onBackground0)),
                StyleColor("50", getThemeColor(context, R.attr.onBackground50)),
                StyleColor("100", getThemeColor(context, R.attr.onBackground100)),
                StyleColor("200", getThemeColor(context, R.attr.onBackground200)),
                StyleColor("300", getThemeColor(context, R.attr.onBackground300)),
                StyleColor("400", getThemeColor(context, R.attr.onBackground400)),
                StyleColor("500", getThemeColor(context, R.attr.onBackground500)),
                StyleColor("600", getThemeColor(context, R.attr.onBackground600)),
                StyleColor("700", getThemeColor(context, R.attr.onBackground700)),
                StyleColor("800", getThemeColor(context, R.attr.onBackground800)),
                StyleColor("900", getThemeColor(context, R.attr.onBackground900)),
                StyleColor("1000", getThemeColor(context, R.attr.onBackground1000)),
            )
        ))

        // Primary, Secondary and Error repeat that twelve-step layout with their own attributes.
        groups.add(StyleColorGroup(
            name = "Primary",
            colors = listOf(
                StyleColor("0", getThemeColor(context, R.attr.primary0)),
                StyleColor("50", getThemeColor(context, R.attr.primary50)),
                StyleColor("100", getThemeColor(context, R.attr.primary100)),
                StyleColor("200", getThemeColor(context, R.attr.primary200)),
                StyleColor("300", getThemeColor(context, R.attr.primary300)),
                StyleColor("400", getThemeColor(context, R.attr.primary400)),
                StyleColor("500", getThemeColor(context, R.attr.primary500)),
                StyleColor("600", getThemeColor(context, R.attr.primary600)),
                StyleColor("700", getThemeColor(context, R.attr.primary700)),
                StyleColor("800", getThemeColor(context, R.attr.primary800)),
                StyleColor("900", getThemeColor(context, R.attr.primary900)),
                StyleColor("1000", getThemeColor(context, R.attr.primary1000)),
            )
        ))

        groups.add(StyleColorGroup(
            name = "Secondary",
            colors = listOf(
                StyleColor("0", getThemeColor(context, R.attr.secondary0)),
                StyleColor("50", getThemeColor(context, R.attr.secondary50)),
                StyleColor("100", getThemeColor(context, R.attr.secondary100)),
                StyleColor("200", getThemeColor(context, R.attr.secondary200)),
                StyleColor("300", getThemeColor(context, R.attr.secondary300)),
                StyleColor("400", getThemeColor(context, R.attr.secondary400)),
                StyleColor("500", getThemeColor(context, R.attr.secondary500)),
                StyleColor("600", getThemeColor(context, R.attr.secondary600)),
                StyleColor("700", getThemeColor(context, R.attr.secondary700)),
                StyleColor("800", getThemeColor(context, R.attr.secondary800)),
                StyleColor("900", getThemeColor(context, R.attr.secondary900)),
                StyleColor("1000", getThemeColor(context, R.attr.secondary1000)),
            )
        ))

        groups.add(StyleColorGroup(
            name = "Error",
            colors = listOf(
                StyleColor("0", getThemeColor(context, R.attr.error0)),
                StyleColor("50", getThemeColor(context, R.attr.error50)),
                StyleColor("100", getThemeColor(context, R.attr.error100)),
                StyleColor("200", getThemeColor(context, R.attr.error200)),
                StyleColor("300", getThemeColor(context, R.attr.error300)),
                StyleColor("400", getThemeColor(context, R.attr.error400)),
                StyleColor("500", getThemeColor(context, R.attr.error500)),
                StyleColor("600", getThemeColor(context, R.attr.error600)),
                StyleColor("700", getThemeColor(context, R.attr.error700)),
                StyleColor("800", getThemeColor(context, R.attr.error800)),
                StyleColor("900", getThemeColor(context, R.attr.error900)),
                StyleColor("1000", getThemeColor(context, R.attr.error1000)),
            )
        ))

        // Labels starting with android: are resolved from android.R.attr, and the rest from the
        // app's R.attr.
        groups.add(StyleColorGroup(
            name = "Android System Expected Colors",
            colors = listOf(
                StyleColor("colorPrimary", getThemeColor(context, R.attr.colorPrimary)),
                StyleColor("colorPrimaryVariant", getThemeColor(context, R.attr.colorPrimaryVariant)),
                StyleColor("colorSecondary", getThemeColor(context, R.attr.colorSecondary)),
                StyleColor("colorSecondaryVariant", getThemeColor(context, R.attr.colorSecondaryVariant)),
                StyleColor("android:colorBackground", getThemeColor(context, android.R.attr.colorBackground)),
                StyleColor("colorSurface", getThemeColor(context, R.attr.colorSurface)),
                StyleColor("colorError", getThemeColor(context, R.attr.colorError)),
                StyleColor("colorControlHighlight", getThemeColor(context, R.attr.colorControlHighlight)),

                StyleColor("colorOnPrimary", getThemeColor(context, R.attr.colorOnPrimary)),
                StyleColor("colorOnSecondary", getThemeColor(context, R.attr.colorOnSecondary)),
                StyleColor("colorOnBackground", getThemeColor(context, R.attr.colorOnBackground)),
                StyleColor("colorOnSurface", getThemeColor(context, R.attr.colorOnSurface)),
                StyleColor("colorOnError", getThemeColor(context, R.attr.colorOnError)),

                StyleColor("android:statusBarColor", getThemeColor(context, android.R.attr.statusBarColor)),
                StyleColor("android:navigationBarColor", getThemeColor(context, android.R.attr.colorBackground)),
                StyleColor("android:navigationBarDividerColor", getThemeColor(context, android.R.attr.colorBackground)),
            )
        ))

        // Copies into a new read-only list, so the mutable builder list does not leave this
        // method.
        return groups.toList()
    }

    /**
     * Member wrapper taking two arguments, so calls inside this class reach it instead of the
     * one-argument Context extension it delegates to, and it does not call itself. A null context
     * makes requireNotNull throw IllegalArgumentException before any lookup.
     */
    private fun getThemeColor(context: Context?, attribute: Int): Int = requireNotNull(context).getThemeColor(attribute)
}

/*
 * Pairs each icon tint with a lowercase string key and an Android color resource id, so a tint can
 * be found by its key and turned into a color.
 */
package com.dorralio.homescreen.models

import androidx.annotation.ColorRes
import com.dorralio.homescreen.R

/**
 * color holds a resource id, not a color value, so it must be resolved through a Context before
 * use.
 */
enum class IconTint(val key: String, @ColorRes val color: Int) {
    Persimmon("persimmon", R.color.persimmon),
    MacAndCheese("macandcheese", R.color.macandcheese),
    Mustard("mustard", R.color.mustard),
    BrightGreen("brightgreen", R.color.brightgreen),
    Aquamarine("aquamarine", R.color.aquamarine),
    DodgerBlue("dodgerblue", R.color.dodgerblue),
    HelioTrop("heliotrope", R.color.heliotrope),
    HotPink("hotpink", R.color.hotpink),
    Iron("iron", R.color.iron),
    Tamarillo("tamarillo", R.color.tamarillo),
    NeonCarrot("neoncarrot", R.color.neoncarrot),
    Equator("equator", R.color.equator),
    Lima("lima", R.color.lima),
    ElfGreen("elfgreen", R.color.elfgreen),
    StTropez("sttropez", R.color.sttropez),
    /**
     * The key, not the constant name, is the string form: Minkz has key "minsk" and HelioTrop has
     * key "heliotrope".
     */
    Minkz("minsk", R.color.minsk),
    RedViolet("redviolet", R.color.redviolet),
    Martinique("martinique", R.color.martinique)
}

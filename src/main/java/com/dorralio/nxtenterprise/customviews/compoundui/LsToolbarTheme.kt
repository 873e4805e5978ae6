/*
 * Two colour schemes for LsToolbar, matched exhaustively in its when.
 */
package com.dorralio.nxtenterprise.customviews.compoundui

sealed class LsToolbarTheme {
    object LIGHT: LsToolbarTheme()
    object DARK: LsToolbarTheme() }

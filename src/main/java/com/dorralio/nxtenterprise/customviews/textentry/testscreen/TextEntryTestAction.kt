package com.dorralio.nxtenterprise.customviews.textentry.testscreen

/**
 * The text entry test screen sends no actions of its own.
 */
sealed class TextEntryTestAction

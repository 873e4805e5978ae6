/*
 * Declares a subclass of Ls8Activity that adds no members of its own.
 */
package com.zensarix.activities

class ClassicTipLs8Activity : Ls8Activity()

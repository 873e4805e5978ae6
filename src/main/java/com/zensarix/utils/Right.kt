/*
 * Right side of an Either, holding a value of type R.
 */
package com.zensarix.utils

data class Right<out L, out R>(val rightValue: R):Either<L,R>()

/*
 * Left side of an Either, holding a value of type L.
 */
package com.zensarix.utils

data class Left<out L, out R>(val leftValue: L):Either<L,R>()

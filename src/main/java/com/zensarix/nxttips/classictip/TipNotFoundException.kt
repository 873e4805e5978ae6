/*
 * Exception that carries the tip id as a String and puts it in its message.
 */
package com.zensarix.nxttips.classictip

data class TipNotFoundException(val tipId: String): Exception("Tip not found: $tipId")

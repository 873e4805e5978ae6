/*
 * Holds one shared stack of screens with the foreground screen on top. addToBackStack pushes
 * screens, and the pop and clear methods trim from the top until a matching lsUrl is found or the
 * stack is empty. removeType swaps in a new Stack object.
 */
package com.dorralio.nxtenterprise.routing.backstack

import com.dorralio.nxtenterprise.displayui.Screen
import timber.log.Timber
import java.util.Stack
import kotlin.reflect.KClass

object BackStack {

    var stack = Stack<Screen<*, *>>()

    fun addToBackStack(screen: Screen<*, *>) {
        Timber.tag("BackStack").d("Adding $screen to $stack")
        stack.push(screen)
    }

    //get without removing
    val foregroundScreen: Screen<*, *>? get() {
        return if (stack.isEmpty()) null else stack.peek()
    }

    // get the previous screen in the backstack WITHOUT modifying the backstack
    // Usefull for creating the previousUrl
    val backgroundScreen: Screen<*, *>? get() {
        // Pops from a copy so the real stack stays as it is; with one screen or none the result is
        // null.
        val stackClone = stack.clone() as Stack<Screen<*, *>>
        if (stackClone.isEmpty()) {
            return null
        } else {
            stackClone.pop()
            if (stackClone.isEmpty()) {
                return null
            } else
                return stackClone.peek()
        }
    }

    // get rid of it
    fun popBackStack(): Screen<*, *>? {
        return if (stack.isEmpty()) null else stack.pop()
    }

    fun clearUntil(stopOn:String){
        while (stack.isNotEmpty() && (stack.peek().lsUrl != stopOn) ) {
            popBackStack()
        }
    }

    fun clear(){
        stack.clear()
    }


    fun clearThrough(through: String) {
        // If no screen has this lsUrl, every screen is popped and the stack ends up empty.
        while (stack.isNotEmpty()) if (stack.peek().lsUrl == through) {
            popBackStack()
            return
        } else {
            stack.pop()
        }
    }

    fun removeType(type: KClass<*>) {
        val newStack = Stack<Screen<*, *>>()

        for (element in stack) {
            // Only an exact class match is dropped, so subclasses stay; a Stack iterates from
            // bottom to top, which keeps the original order.
            if (element::class != type) {
                newStack.push(element)
            }
        }
        stack = newStack
    }
}

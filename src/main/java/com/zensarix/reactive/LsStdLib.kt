/*
 * Collects generic helpers for collections, nullable pairs and triples, input streams, coroutines
 * and string parsing. The list helpers build their results with non-mutating operations such as
 * map, plus and drop, so the receiver list is left unchanged. The functions are independent except
 * for the merge family. There, mergeList supplies the Mergeable match and merge rules to joinBy,
 * which copies both lists with makeCopy and hands the copies to the recursive merge.
 */
package com.zensarix.reactive

import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.EmptyStackException
import java.util.Date
import java.util.Locale
import java.util.Stack
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import timber.log.Timber

fun <T, U, V, W> zip3(
    first: Collection<T>,
    second: Collection<U>,
    third: Collection<V>,
    transform: (T, U, V) -> W
): List<W> {
    // zip stops at the shortest input, so sizes 3, 2 and 4 yield 2 results.
    return first.zip(second).zip(third) { pair, c -> transform(pair.first, pair.second, c) }
}

fun <T, U, V> Pair<T?, U?>.let2(block: (T, U) -> V?): V? {
    // Copying into locals lets the null checks smart-cast to T and U. A null result can mean
    // either a null component or a block that returned null.
    val x = first
    val y = second
    return if (x != null && y != null) {
        block(x, y)
    } else {
        null
    }
}

suspend fun <T, U, V> Pair<T?, U?>.let2Suspending(block: suspend (T, U) -> V?): V? {
    val x = first
    val y = second
    return if (x != null && y != null) {
        block(x, y)
    } else {
        null
    }
}

fun <T, U, V, W> Triple<T?, U?, V?>.let3(block: (T, U, V) -> W?): W? {
    val x = first
    val y = second
    val z = third
    // Only x is checked here; y and z are null-checked by let2.
    return if (x != null) {
        Pair(y, z).let2 { justY, justZ ->
            block(x, justY, justZ)
        }
    } else {
        null
    }
}

fun Any.shortHash(): Int {
    // Keeps the low 16 bits as a signed short before taking the absolute value, so results run
    // from 0 to 32768. For example, a hash of 0x18000 becomes -32768 and then 32768.
    return this.hashCode().toShort().toInt().absoluteValue
}

infix fun <T, U> T.and(u: U): Pair<T, U> {
    return Pair(this, u)
}

/**
 * Lets infix calls chain: 1 and 2 and 3 builds Pair(1, 2) first and then Triple(1, 2, 3).
 */
infix fun <T, U, V> Pair<T, U>.and(v: V): Triple<T, U, V> {
    return Triple(this.first, this.second, v)
}

/**
 * Perform an operation on each element of the list. If
 * the list is empty then do nothing.
 */
inline fun <T> List<T>.runEach(block: (T) -> Unit) {
    forEach(block)
}

/**
 * Reads until read returns -1. A non-positive chunkSize skips the loop and returns an empty array.
 * Each += reallocates the whole accumulated array.
 */
fun InputStream.toByteArray(chunkSize: Int): ByteArray? {
    var baos = byteArrayOf()
    var count = chunkSize

    try {
        while (count > 0) {
            val bytes = ByteArray(chunkSize)
            count = read(bytes)
            // take keeps only the bytes that read filled, and coerceAtLeast turns the
            // end-of-stream -1 into 0.
            baos += bytes.take(count.coerceAtLeast(0)).toByteArray()
        }
    } catch (e: IOException) {
        // Bytes read before the failure are discarded.
        return null
    }
    return baos
}

fun <T> T.toList(): List<T> {
    if (this != null) {
        return listOf(this)
    } else {
        return listOf()
    }
}

fun <T> List<T>.addOrRemove(element: T): List<T> {
    // minus drops only the first equal occurrence.
    return if (contains(element)) minus(element) else plus(element)
}

/**
 * Joins two lists of objects that are "mergable" (have an idea of whether they match and how to combine)
 */
fun <T : Copiable<T>> List<T>.joinBy(
    other: List<T>,
    matcher: (T, T) -> Boolean,
    combine: (T, T) -> T
): List<T> {
    val myCopy = this.map { it.makeCopy() }
    val otherCopy = other.map { it.makeCopy() }
    return myCopy.merge(otherCopy, matcher, combine)
}

fun <T : Mergeable<T>> List<T>.mergeList(other: List<T>): List<T> {
    return joinBy(
        other,
        { it1, it2 -> it1.matches(it2) },
        { it1, it2 -> it1.merge(it2) }
    )
}

/**
 * Recursively interleaves both lists. Matching heads are combined, and an element whose partner
 * appears later in the other list waits while unmatched ones are emitted. For example, [A, B] and
 * [C, A'] give [C, merge(A, A'), B].
 */
fun <T> List<T>.merge(
    other: List<T>,
    matches: (T, T) -> Boolean,
    merge: (T, T) -> T
): List<T> {
    return when {
        isEmpty() -> other
        other.isNotEmpty() -> {
            // matches is called with arguments in both orders, so both directions affect the
            // result.
            if (matches(first(), other.first())) {
                listOf(merge(first(), other.first())) + drop(1).merge(
                    other.drop(1),
                    matches,
                    merge
                )
            } else if (other.any { matches(it, first()) }) {
                // Both heads have partners further along in the other list. The code merges the
                // first element of this that has any partner, then recurses with both removed via
                // equality-based minus.
                if (any { matches(it, other.first()) }) {
                    Timber.tag("ListMerge")
                        .e("Trying to merge two lists whose matching elements are in different orders!")
                    for (i in this) {
                        if (other.isNotEmpty() && other.any { matches(i, it) }) {
                            val matchedOther = other.first { matches(it, i) }
                            return listOf(merge(i, matchedOther)) + this.minus(i).merge(
                                other.minus(matchedOther),
                                matches,
                                merge
                            )
                        }
                    }
                    throw NoSuchElementException("Collection contains no element matching the predicate.")
                }
                // This head has a later partner but other's head has none, so other's head goes
                // first.
                listOf(other.first()) + this.merge(other.drop(1), matches, merge)
            } else {
                listOf(first()) + drop(1).merge(other, matches, merge)
            }
        }
        else -> this
    }
}

fun <T> List<T>.replace(newValue: T, condition: (T) -> Boolean): List<T> {
    return replace({ newValue }, condition)
}

/**
 * Every matching element is transformed, not only the first.
 */
fun <T> List<T>.replace(transform: (T) -> T, condition: (T) -> Boolean): List<T> {
    return map {
        if (condition(it)) {
            transform(it)
        } else {
            it
        }
    }
}

/**
 * An index out of range returns an equal copy.
 */
fun <T> List<T>.transformAtIndex(index: Int, transform: (T) -> T): List<T> {
    return mapIndexed { i: Int, value: T ->
        if (i == index) transform(value) else value
    }
}

/**
 * Flattens descendants in post-order with the receiver last. Root R with children [A, B] and A's
 * child C gives [C, A, B, R]. nextLevel is called more than once per node, and a cyclic structure
 * recurses without end.
 */
fun <T> T.toFullTree(nextLevel: (T) -> List<T>): List<T> {
    return nextLevel(this).fold(mutableListOf<T>()) { acc, rln ->
        val deeper = nextLevel(rln)
        acc.addAll(
            if (deeper.isEmpty()) {
                listOf(rln)
            } else {
                deeper.fold(mutableListOf<T>()) { acc2, deeperRln ->
                    acc2.addAll(deeperRln.toFullTree(nextLevel))
                    acc2
                } + rln
            }
        )
        acc
    } + this
}

fun launchCoroutine(context : CoroutineContext, block: suspend CoroutineScope.() -> Unit) : Job{
    // Each call creates a fresh scope, so the returned Job has no parent from the caller.
    return CoroutineScope(context).launch {
        block()
    }
}

@Suppress("MagicNumber")
@Throws(InterruptedException::class)
fun <T> runBlockingWithTimeout(
    timeout: Long = 10000L,
    block: suspend CoroutineScope.() -> T
): T = runBlocking { withTimeout(timeout, block) }

@Suppress("unused")
fun <T> Stack<T>.peekOrNull(): T? = try {
    peek()
} catch (e: EmptyStackException) {
    null
}

fun <T> List<T>.addAtIndex(element: T, index: Int): List<T> {
    return when {
        // Indices are clamped, so [a, b].addAtIndex(x, 5) gives [a, b, x].
        index < 0 -> addAtIndex(element, 0)
        index > this.size -> addAtIndex(element, this.size)
        else -> take(index).plus(element).plus(takeLast(size - index))
    }
}

/**
 * Returns null when no element matches. The index comes from lastIndexOf, which uses equality.
 */
fun <T> List<T>.lastIndexWhere(predicate: (T) -> Boolean): Int? = findLast(predicate)?.let { lastIndexOf(it) }

/**
 * Any exception, such as for "12a", becomes null.
 */
fun String.safeParseInt(): Int? = try {
    toInt()
} catch (e: Exception) {
    null
}

//doesn't give the compiler a way to infer subclass type, so you have to give
//your subclass type explicitly
inline fun <T, reified U: T> List<T>.mapAllOfType(f: (U) -> T): List<T> = map { if (it is U) f(it) else it }

fun String.parseISO8601UTCDate(): Date? {
    return try {
        // A new formatter per call means no instance is shared across threads. Text without the
        // .SSS millisecond part fails and returns null.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        formatter.parse(this)
    } catch(e: Exception) {
        null
    }
}

/**
 * An empty string yields "".
 */
fun String.getCapitalizedInitial() = firstOrNull()?.toString()?.uppercase()?.toString() ?: ""

//e.g. [].padToMultipleOf(3) == [], [1,2].padToMultipleOf(3) == [1,2,null]
fun <T> List<T>.padToMultipleOf(k: Int): List<T?> =
    if (this.size % k == 0) this else (this as List<T?>) + (1..(k - (this.size % k))).map { null }
//e.g. [null, "w"].findInstance<String>() == "w"
inline fun <reified T> List<*>.findInstance(): T? = this.firstOrNull { it is T } as T?

fun <T> List<T>.firstIndexOrNull(pred: (T) -> Boolean): Int? {
    return indexOfFirst(pred).let { if (it == -1) null else it }
}

fun <T> List<T>.atLeast(
    count: Int,
    pred: (T) -> Boolean
): Boolean {
    // Recursion walks the list element by element, lowering count on each hit. [1, 2, 3] with
    // count 2 and an odd test hits 1, then any() finds 3 and returns true.
    if (count <= 0) return true
    if (count == 1) return any(pred)
    if (isEmpty()) return false
    return if (pred(first())) drop(1).atLeast(count - 1, pred) else
        drop(1).atLeast(count, pred)
}

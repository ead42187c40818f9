/*
 * Uses an ArrayList as a stack whose top is its last element. Popping or peeking an empty list
 * throws, because both read index size - 1.
 */
package unnamed

import java.util.ArrayList

fun <T> pushLast(list: ArrayList<T>, item: T) = list.addLastElement(item)

fun <T> popLast(list: ArrayList<T>) = list.removeLastElement()

fun <T> peekLast(list: ArrayList<T>) = list.getLastElement()

@PublishedApi
internal fun <T> ArrayList<T>.addLastElement(item: T) = add(item)

@PublishedApi
internal fun <T> ArrayList<T>.removeLastElement() = removeAt(size - 1)

@PublishedApi
internal fun <T> ArrayList<T>.getLastElement() = get(size - 1)

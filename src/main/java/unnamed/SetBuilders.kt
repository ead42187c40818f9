/*
 * Wraps Kotlin's internal SetBuilder; build accepts only sets created by newBuilder, casting them
 * back before returning the finished set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.Collections
import kotlin.collections.builders.SetBuilder

fun <E> newBuilder(): Set<E> = SetBuilder()

fun <E> newBuilder(capacity: Int): Set<E> = SetBuilder(capacity)

fun <E> build(builder: Set<E>): Set<E> = (builder as SetBuilder<E>).build()

fun <T> singleton(element: T): Set<T> = Collections.singleton(element)

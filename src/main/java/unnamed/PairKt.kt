/*
 * Builds a kotlin.Pair from the receiver and the argument.
 */
package unnamed

fun <A, B> A.to(that: B): kotlin.Pair<A, B> = Pair(this, that)

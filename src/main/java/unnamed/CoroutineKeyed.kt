/*
 * Carries a volume Float in a coroutine context, found there under the companion Key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface CoroutineKeyed : CoroutineContext.Element {

	override val key: CoroutineContext.Key<*>
		get() = Key

	companion object Key : CoroutineContext.Key<CoroutineKeyed>

	val volume: Float
}

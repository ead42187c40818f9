/*
 * Declares a router over a list of destination functions, each taking a ContextualProcessor, a
 * subject and a Continuation, together with a fallback handler and an enabled flag.
 */
package unnamed

import kotlin.coroutines.Continuation

/** Every member of this class throws [NullPointerException]. */
class RequestRouter<TSubject, Call> {
  fun destinations(
      destination: List<Function3<ContextualProcessor<TSubject, Call>, TSubject, Continuation<Unit>, Any?>>
  ) {
    throw NullPointerException()
  }

  fun destinations(): List<Function3<ContextualProcessor<TSubject, Call>, TSubject, Continuation<Unit>, Any?>> =
      throw NullPointerException()

  val fallbackHandler: FallbackHandler
    get() = throw NullPointerException()

  val isEnabled: Boolean
    get() = throw NullPointerException()
}

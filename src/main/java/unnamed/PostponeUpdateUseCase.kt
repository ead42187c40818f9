package unnamed

/**
 * Puts off an optional app update (the version screen's "later").
 */
interface PostponeUpdateUseCase {
    suspend fun postpone()
}

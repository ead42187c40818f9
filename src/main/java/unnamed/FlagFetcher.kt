/*
 * Contract for suspending code that yields one Boolean flag.
 */
package unnamed

internal interface FlagFetcher {
    suspend fun fetchFlag(): Boolean
}

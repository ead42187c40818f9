/*
 * Suspending source of a RealSize; DEFAULT wraps RealSize.DEFAULT through stateProviderOf.
 */
package unnamed

interface StateProvider {

    suspend fun getState():RealSize

    companion object {
        val DEFAULT: StateProvider = stateProviderOf(RealSize.DEFAULT)
    }

}

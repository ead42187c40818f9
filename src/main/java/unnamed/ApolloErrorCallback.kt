package unnamed

import com.apollographql.apollo.exception.ApolloException

/**
 * Single-method callback for failed operations, always handed an ApolloException.
 */
interface ApolloErrorCallback {
    /**
     * Called with the exception thrown while executing an operation.
     */
    fun onError(cause: ApolloException)
}

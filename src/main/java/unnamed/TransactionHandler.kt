/*
 * Suspending hooks to check, transform and commit possibly null data in a transaction.
 */
package unnamed

interface TransactionHandler<T> {
    suspend fun shouldUpdate(currentData: T?): Boolean

    suspend fun transform(currentData: T?): T?

    suspend fun commit()
}

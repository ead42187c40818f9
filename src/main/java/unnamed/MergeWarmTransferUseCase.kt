package unnamed

/**
 * Merges the parties of a warm transfer into one call.
 */
interface MergeWarmTransferUseCase {
    suspend fun mergeTransfer()
}

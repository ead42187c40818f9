package unnamed

/** Records that the user has seen the transfer-to-carrier education, so it is not shown again. */
interface MarkTransferToCarrierEducationAsViewedUseCase {
    suspend fun execute()
}

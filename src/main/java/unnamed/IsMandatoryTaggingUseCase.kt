package unnamed

/** Whether the current call must be tagged before it can be closed. */
interface IsMandatoryTaggingUseCase {
    suspend fun isMandatoryTagging(): Boolean
}

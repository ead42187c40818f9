package unnamed

import com.garrotia.entity.Line

/** Whether the current call must be tagged before it can be closed. */
interface IsMandatoryTaggingUseCase {
    suspend fun isMandatoryTagging(): Boolean

    /** The full line of the current call (the call carries only its ViaLine), or null. */
    suspend fun getCurrentCallLine(): Line?
}

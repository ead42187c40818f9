package unnamed

import com.garrotia.entity.educational.EducationalContent

/**
 * Marks the transfer-to-carrier education as seen in the user's settings.
 */
class TransferToCarrierEducationInteractor(
    private val userPreferencesRepository: AppSettings,
) : MarkTransferToCarrierEducationAsViewedUseCase {
    override suspend fun execute() {
        userPreferencesRepository.markContentSeen(EducationalContent.TRANSFER_TO_CARRIER)
    }
}

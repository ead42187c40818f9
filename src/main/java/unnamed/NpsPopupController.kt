package unnamed

/**
 * Sets up the NPS survey popup for the signed-in user.
 */
interface NpsPopupController {
    suspend fun configureNpsPopup()
}

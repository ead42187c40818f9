package unnamed

/**
 * Told when the share link of a recording or voicemail could not be opened.
 */
interface ISharePlayerActions {
    fun sharePlayerFailed()
}

package unnamed

/**
 * The ringtone files: a chosen ringtone is downloaded once and kept, the phone's own ringtone is
 * taken from the system.
 */
interface RingtoneGateway {
    /** Downloads [url] as the app's ringtone file; one of the callbacks runs when it ends. */
    fun download(url: String, onSuccess: () -> Unit, onFailure: () -> Unit)

    /** The uri of the downloaded ringtone file, null while there is none. */
    fun currentUri(): String?

    /** The uri of the phone's own ringtone. */
    fun defaultUri(): String
}

package unnamed

/** Calls back the number of a missed-call notification and removes that notification. */
interface CallbackNotificationController {
    fun callBack(phoneNumberToCall: String, notificationId: Int)
}

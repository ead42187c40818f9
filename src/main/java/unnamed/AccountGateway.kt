package unnamed

/** The app's account on the device, under which its contacts sync. */
interface AccountGateway {
    fun clearAccount()

    fun createAccount()

    fun hasAccount(): Boolean
}

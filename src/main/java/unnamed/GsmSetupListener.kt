package unnamed

/**
 * Represents a listener for GSM setup check process
 */
interface GsmSetupListener {
    /**
     * Both callbacks report whether GSM setup was already done.
     */
    fun onGsmSetupStateChanged(isGsmSetupAlready: Boolean)

    fun onGsmSetupChecked(isGsmSetupAlready: Boolean)
}

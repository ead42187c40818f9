package unnamed

/** Whether the app is in the foreground and whether the device's screen is on. */
interface AppState {
    val isActive: Boolean
    fun isAppInForeground(): Boolean = isActive
    fun isScreenOn(): Boolean
}

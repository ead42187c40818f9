package unnamed

/** Whether a screen takes the back press for itself (its host reads the flag). */
interface BackNavigation {
    val isEnabled: Boolean

    fun setEnabled(isEnabled: Boolean)
}

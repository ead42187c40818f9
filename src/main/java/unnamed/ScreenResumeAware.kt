package unnamed

interface ScreenResumeAware {
    fun onScreenResumed()
}

package unnamed

/** Tracks which help page the user opens from the help sheet. */
interface TrackHelpUseCase {
    fun onReportBugClicked()
    fun onSettingAndroidClicked()
    fun onGettingStartedAndroidClicked()
    fun onYourDashboardSetupClicked()
}

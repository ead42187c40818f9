package unnamed

/** Reports each help page opened from the help sheet to analytics, under the page's name. */
class HelpHelper(private val analyticsGateway: AnalyticsGateway) : TrackHelpUseCase {
    override fun onReportBugClicked() = analyticsGateway.trackHelpPageOpened("report_bug")

    override fun onSettingAndroidClicked() = analyticsGateway.trackHelpPageOpened("setting_up_android")

    override fun onGettingStartedAndroidClicked() = analyticsGateway.trackHelpPageOpened("getting_started_android")

    override fun onYourDashboardSetupClicked() = analyticsGateway.trackHelpPageOpened("your_dashboard_setup")
}

/*
 * Opens help pages in an external custom tab after recording which help item the user clicked.
 * Each public handler launches a coroutine in the view model scope, calls its tracking method on
 * TrackHelpUseCase, then gets the matching URL from HelpProvider and passes it through openUrl to
 * the router. The view model keeps no state of its own beyond the three injected collaborators.
 */
package com.garrotia.account.help

import com.garrotia.navigation.IRouter
import kotlinx.coroutines.Job
import androidx.lifecycle.ViewModel
import unnamed.ColorRes
import unnamed.CustomTabsConfig
import unnamed.HelpProvider
import unnamed.TrackHelpUseCase
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class HelpViewModel(
    private val router: IRouter,
    private val trackHelpUseCase: TrackHelpUseCase,
    private val helpProvider: HelpProvider
) : ViewModel() {

    private fun openUrl(url: String) {
        router.openExternalApp(CustomTabsConfig(url, ColorRes.toolbar))
    }

    /**
     * Returns the launched Job; tracking is called before the URL is fetched and opened.
     */
    fun onReportBugItemClicked() = viewModelScope.launch {

        trackHelpUseCase.onReportBugClicked()
        openUrl(helpProvider.reportBugUrl())

    }

    fun onSettingUpAndroidClicked() = viewModelScope.launch {

        trackHelpUseCase.onSettingAndroidClicked()
        openUrl(helpProvider.settingUpAndroidUrl())

    }

    fun onHowToUseAndroidAppClicked() = viewModelScope.launch {

        trackHelpUseCase.onGettingStartedAndroidClicked()
        openUrl(helpProvider.howToUseAndroidAppUrl())

    }

    fun onSeeMoreClicked() = viewModelScope.launch {

        trackHelpUseCase.onYourDashboardSetupClicked()
        openUrl(helpProvider.seeMoreUrl())

    }

}

package com.garrotia.onboarding.manufacturer

import androidx.lifecycle.ViewModel
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.FLAG_NEW_TASK
import unnamed.ManufacturerRestrictionsHelper

/**
 * The onboarding step that sends the user to the device maker's auto-start settings. Once the
 * restrictions no longer apply, the onboarding goes on to home.
 */
class ManufacturerRestrictionsViewModel(
    private val helper: ManufacturerRestrictionsHelper,
    private val router: IRouter,
) : ViewModel() {

    private val _manufacturer = MutableStateFlow(helper.manufacturer)
    val manufacturer: StateFlow<String> = _manufacturer

    fun onResume() {
        _manufacturer.value = helper.manufacturer
        if (!helper.isRestricted) {
            router.navigateTo("/home", flags = HOME_FLAGS)
        }
    }

    fun onDisableRestrictionsClicked() {
        helper.disableRestrictions()
    }

    private companion object {
        // The flags the permission step opens home with.
        const val HOME_FLAGS = FLAG_NEW_TASK
    }
}

package com.garrotia.permissionrationale

import com.garrotia.navigation.IRouter
import unnamed.IPermissionRationalePresenter

class PermissionRationalePresenter(
    val router: IRouter
) : IPermissionRationalePresenter {

    override fun navigateBack() {
        // Lift the back-navigation block set by the rationale screen before leaving it
        router.setBackNavigationBlocked(blocked = false) { }
        router.goBack()
    }

    override fun onPermissionResult(isAccepted: Boolean) {
        // A refusal keeps the user on the rationale screen with back navigation still blocked.
        if (isAccepted) navigateBack()
    }
}

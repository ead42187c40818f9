/*
 * Turns permission results and onboarding steps into calls on an attached OnboardingPermissionView
 * and into navigation requests on the router. Each handle...Result method picks the view's granted
 * or denied callback from one boolean. Each show... method forwards to a single view method. The
 * navigate and open methods send routes to the router, and some of them attach a permission object
 * under EXTRA_PERMISSION_TYPE. The view field is the only shared state: while it is null, every
 * view call is skipped, but router calls still run.
 */
package com.garrotia.onboarding.permission

import com.garrotia.entity.MicrophonePermission
import com.garrotia.entity.NotificationsPermission
import com.garrotia.entity.PhonePermission
import com.garrotia.navigation.IRouter
import unnamed.OnboardingPermissionView
import unnamed.PhoneAccountSettingsRoute

class OnboardingPermissionPresenter constructor(val router: IRouter) :
    OnboardingPermissionContract {

    /**
     * Nullable so that calls made while no view is attached do nothing instead of failing.
     */
    override var view: OnboardingPermissionView? = null

    /**
     * Maps the boolean to one of two view callbacks. For example, isAccepted = false calls
     * onNotificationsPermissionDenied, and with no view attached nothing happens. The other
     * handle...Result methods below follow the same pattern.
     */
    override suspend fun handleNotificationsPermissionResult(isAccepted: Boolean) {
        if (isAccepted) view?.onNotificationsPermissionGranted() else view?.onNotificationsPermissionDenied()
    }

    override suspend fun handlePhonePermissionResult(isAccepted: Boolean) {
        if (isAccepted) view?.onPhonePermissionGranted() else view?.onPhonePermissionDenied()
    }

    override suspend fun handleMicrophonePermissionResult(isAccepted: Boolean) {
        if (isAccepted) view?.onMicrophonePermissionGranted() else view?.onMicrophonePermissionDenied()
    }

    override suspend fun handleCameraPermissionResult(isAccepted: Boolean) {
        if (isAccepted) view?.onCameraPermissionGranted() else view?.onCameraPermissionDenied()
    }

    override suspend fun handleLocationPermissionResult(isAccepted: Boolean) {
        if (isAccepted) view?.onLocationPermissionGranted() else view?.onLocationPermissionDenied()
    }

    override suspend fun handleStoragePermissionResult(isAccepted: Boolean) {
        if (isAccepted) view?.onStoragePermissionGranted() else view?.onStoragePermissionDenied()
    }

    override suspend fun handleOverlayPermissionResult(isAccepted: Boolean) {
        if (isAccepted) view?.onOverlayPermissionGranted() else view?.onOverlayPermissionDenied()
    }

    /**
     * view?.call() yields Unit?, and the ?: Unit turns that into Unit. This gives these
     * expression-bodied methods a Unit return type whether or not a view is attached.
     */
    override suspend fun showPermissionDeniedMessage() = view?.showPermissionDenied() ?: Unit
    override suspend fun showContactsPermissionPrompt() =
        view?.showContactsPermission() ?: Unit

    override suspend fun showNotificationsPermissionPrompt() =
        view?.showNotificationsPermission() ?: Unit

    override suspend fun showLocationPermissionPrompt() =
        view?.showLocationPermission() ?: Unit

    override suspend fun showPhonePermissionPrompt() =
        view?.showPhonePermission() ?: Unit

    override suspend fun showStorageRationale() =
        view?.showStoragePermission() ?: Unit

    override suspend fun showPermissionSettingsPrompt() = view?.showPermissionSettings() ?: Unit

    override suspend fun showOverlayPermissionPrompt() = view?.showOverlayPermission() ?: Unit

    override suspend fun showBatteryOptimizationPrompt() = view?.showBatteryOptimization() ?: Unit

    override suspend fun showPermissionGrantedMessage() =
        view?.showPermissionGranted() ?: Unit

    /**
     * The route and flags are passed to the router as given, and this call does not depend on the
     * view.
     */
    override suspend fun navigateToHome() {
        router.navigate(
            route = "/home",
            flags = 4
        )
    }

    override suspend fun openRestrictedAppsScreen() {
        router.navigate("/permissions-restricted-app")
    }

    /**
     * The three rationale methods open the same route and differ only in the permission object
     * stored under EXTRA_PERMISSION_TYPE.
     */
    override suspend fun openNotificationsRationale() {
        router.navigate(
            "/permission-rationale", mapOf(
                "EXTRA_PERMISSION_TYPE" to NotificationsPermission,
            )
        )
    }

    override suspend fun openPhoneRationale() {
        router.navigate(
            "/permission-rationale", mapOf(
                "EXTRA_PERMISSION_TYPE" to PhonePermission,
            )
        )
    }

    override suspend fun openMicrophoneRationale() {
        router.navigate(
            "/permission-rationale", mapOf(
                "EXTRA_PERMISSION_TYPE" to MicrophonePermission,
            )
        )
    }

    override suspend fun openPhoneAccountSettings() {
        // The lambda is handed to the router. Whenever it runs, view is read at that moment, so if
        // no view is attached then, onPhoneAccountSettingsReturned is not called.
        router.navigateForResult(PhoneAccountSettingsRoute) {
            view?.onPhoneAccountSettingsReturned()
        }
    }

    /**
     * Overrides only to delegate to the contract's own attachView, and no extra work happens here.
     */
    override fun attachView(view: OnboardingPermissionView?) {
        super.attachView(view)
    }

    override fun detachView() {
        super.detachView()
    }
}

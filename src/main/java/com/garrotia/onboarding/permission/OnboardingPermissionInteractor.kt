/*
 * Drives the onboarding permission screen. It asks the gateway whether each permission is held and
 * passes those answers to the presenter. It starts requests by handing a request code to the
 * gateway, and it routes returned codes to per-permission handlers that either mark the permission
 * granted or show a rationale, settings or fallback prompt. requestPermission and
 * dispatchPermissionResult use the same integer codes, so a result returns to the handler of the
 * permission that was requested. sendPermissionsAnalytics reports a snapshot of eight checks and
 * then ends onboarding. The class keeps no mutable state of its own and reads every value fresh
 * from the gateway on each call.
 */
package com.garrotia.onboarding.permission

import com.garrotia.domain.usecase.permissions.Permission
import kotlinx.coroutines.delay
import unnamed.AnalyticsGateway
import unnamed.FeatureFlag
import unnamed.FeatureFlagRepository
import unnamed.PermissionChecker
import unnamed.PermissionGateway
import unnamed.PermissionHandler
import unnamed.PermissionLauncher
import unnamed.PermissionListener
import unnamed.PermissionRepository
import unnamed.PermissionRequester
import unnamed.PermissionResult
import unnamed.PermissionResultHandler
import unnamed.PermissionStatus
import unnamed.PermissionsState
import unnamed.SessionStatus
import unnamed.UserPermissionsMapper
import unnamed.isEnabled

/**
 * One object implements six permission interfaces, so callers of any of them share the same
 * gateway, presenter, repository and session collaborators.
 */
@Suppress("LongParameterList")
class OnboardingPermissionInteractor(
    private val permissionGateway: PermissionGateway,
    private val permissionRepository: PermissionRepository,
    private val presenter: OnboardingPermissionContract,
    private val analyticsGateway: AnalyticsGateway,
    private val featureFlagRepository: FeatureFlagRepository,
    private val userPermissionsMapper: UserPermissionsMapper,
    private val sessionStatus: SessionStatus,
) : PermissionListener,
    PermissionHandler,
    PermissionRequester,
    PermissionChecker,
    PermissionResultHandler,
    PermissionLauncher {
    companion object

    /**
     * Asks the gateway the matching check for each listed permission. Any Permission value not
     * listed reports false, so it counts as not granted in analytics and in checkAllPermissions.
     */
    private fun isPermissionGranted(permission: Permission): Boolean =
        when (permission) {
            Permission.MICRO -> permissionGateway.hasMicroPermission()
            Permission.DOZE -> permissionGateway.hasDozePermission()
            Permission.CONTACTS_SYNC -> permissionGateway.hasContactsSyncPermission()
            Permission.CONCURRENT_CALL -> permissionGateway.hasConcurrentCallPermission()
            Permission.PHONE -> permissionGateway.hasPhonePermission()
            Permission.NOTIFICATIONS -> permissionGateway.hasNotificationsPermission()
            Permission.FULL_SCREEN -> permissionGateway.hasFullScreenPermission()
            Permission.BLUETOOTH -> permissionGateway.hasBluetoothPermission()
            else -> false
        }

    /**
     * Takes one reading of eight permissions, including BLUETOOTH, which checkAllPermissions does
     * not read. It builds a PermissionsState, maps it and sends it. If the mapper or the gateway
     * throws, the exception propagates and completeOnboarding never runs, so the onboarding flags
     * stay unwritten.
     */
    override suspend fun sendPermissionsAnalytics() {
        val micro = isPermissionGranted(Permission.MICRO)
        val doze = isPermissionGranted(Permission.DOZE)
        val contacts = isPermissionGranted(Permission.CONTACTS_SYNC)
        val concurrent = isPermissionGranted(Permission.CONCURRENT_CALL)
        val bluetooth = isPermissionGranted(Permission.BLUETOOTH)
        val phone = isPermissionGranted(Permission.PHONE)
        val notifications = isPermissionGranted(Permission.NOTIFICATIONS)
        val fullScreen = isPermissionGranted(Permission.FULL_SCREEN)

        val state =
            PermissionsState(
                micro = micro,
                doze = doze,
                contacts = contacts,
                concurrentCall = concurrent,
                fullScreen = fullScreen,
                bluetooth = bluetooth,
                phone = phone,
                notifications = notifications,
            )
        analyticsGateway.sendPermissionsEvent(userPermissionsMapper.map(state))
        completeOnboarding()
    }

    /**
     * Both flags are written on either branch. The in-progress session flag is cleared on either
     * branch as well.
     */
    private suspend fun completeOnboarding() {
        permissionRepository.markOnboardingShown(true)
        permissionRepository.markPermissionsRequested(true)
        // The gateway's completion check alone chooses the branch: finishOnboarding runs only when
        // it reports true, and otherwise the presenter advances to the next step.
        if (permissionGateway.isOnboardingComplete()) {
            sessionStatus.setOnboardingInProgress(false)
            presenter.finishOnboarding()
        } else {
            sessionStatus.setOnboardingInProgress(false)
            presenter.navigateToNextStep()
        }
    }

    // Request codes here must match those handled in dispatchPermissionResult.
    override suspend fun requestPermission(permission: Permission) {
        // Most permissions go through requestPermissionIfMissing, so one that is already held
        // starts no request. FULL_SCREEN calls launchPermissionRequest directly and is requested
        // even when held, and BLUETOOTH or any other value does nothing. Example:
        // requestPermission(MICRO) with micro not held stores 693 on the gateway, and a later
        // dispatchPermissionResult(693) runs handleMicroPermission.
        when (permission) {
            Permission.MICRO -> requestPermissionIfMissing(permission, 693)
            Permission.DOZE -> requestPermissionIfMissing(permission, 8106)
            Permission.CONTACTS_SYNC ->
                requestPermissionIfMissing(
                    permission,
                    7190,
                )
            Permission.CONCURRENT_CALL ->
                requestPermissionIfMissing(
                    permission,
                    8000,
                )
            Permission.PHONE -> requestPermissionIfMissing(permission, 8100)
            Permission.NOTIFICATIONS ->
                requestPermissionIfMissing(
                    permission,
                    9100,
                )
            Permission.FULL_SCREEN -> launchPermissionRequest(permission, 9200)
            else -> Unit
        }
    }

    /**
     * Uses the same gateway checks as isPermissionGranted, but an unlisted permission, BLUETOOTH
     * among them, reports true here. requestPermissionIfMissing therefore treats it as already
     * held.
     */
    private fun hasPermission(permission: Permission): Boolean =
        when (permission) {
            Permission.MICRO -> permissionGateway.hasMicroPermission()
            Permission.DOZE -> permissionGateway.hasDozePermission()
            Permission.CONTACTS_SYNC -> permissionGateway.hasContactsSyncPermission()
            Permission.CONCURRENT_CALL -> permissionGateway.hasConcurrentCallPermission()
            Permission.PHONE -> permissionGateway.hasPhonePermission()
            Permission.NOTIFICATIONS -> permissionGateway.hasNotificationsPermission()
            Permission.FULL_SCREEN -> permissionGateway.hasFullScreenPermission()
            else -> true
        }

    /**
     * When the permission is already held, no code is stored and no result should be expected for
     * it.
     */
    private suspend fun requestPermissionIfMissing(
        permission: Permission,
        requestCode: Int,
    ) {
        if (!hasPermission(permission)) {
            launchPermissionRequest(permission, requestCode)
        }
    }

    /**
     * Reads seven permissions, leaving out BLUETOOTH, and pushes each one to the presenter. It
     * then shows each extra prompt whose condition holds; the checks are independent ifs, so one
     * call can show several prompts. The returned map is always empty, so callers receive the
     * statuses only through the presenter.
     */
    override suspend fun checkAllPermissions(): Map<Permission, PermissionStatus> {
        val micro = isPermissionGranted(Permission.MICRO)
        val phone = isPermissionGranted(Permission.PHONE)
        val doze = isPermissionGranted(Permission.DOZE)
        val contactSync = isPermissionGranted(Permission.CONTACTS_SYNC)
        val concurrentCall = isPermissionGranted(Permission.CONCURRENT_CALL)
        val notifications = isPermissionGranted(Permission.NOTIFICATIONS)
        val fullScreen = isPermissionGranted(Permission.FULL_SCREEN)

        presenter.updateMicroPermission(micro)
        presenter.updatePhonePermission(phone)
        presenter.updateDozePermission(doze)
        presenter.updateContactsSyncPermission(contactSync)
        presenter.updateConcurrentCallPermission(concurrentCall)
        presenter.updateNotificationsPermission(notifications)
        presenter.updateFullScreenPermission(fullScreen)

        val isFeatureFlagEnabled = featureFlagRepository.isEnabled(FeatureFlag.default)
        if (!isFeatureFlagEnabled) presenter.showDisabledFeaturePrompt()
        if (permissionGateway.isBluetoothRequired()) presenter.showBluetoothPrompt()
        if (permissionGateway.isNotificationsSettingsNeeded()) presenter.showNotificationsSettings()
        if (permissionGateway.isCompletionPending()) presenter.showCompletionScreen()

        return emptyMap()
    }

    /**
     * For most permissions the request starts when its code is stored on the gateway, not through
     * a direct call here. CONCURRENT_CALL stores its code only when the gateway's concurrent-call
     * flow is enabled; otherwise the presenter opens a prompt and no code is stored. FULL_SCREEN
     * ignores requestCode and calls the gateway's full-screen request.
     */
    private suspend fun launchPermissionRequest(
        permission: Permission,
        requestCode: Int,
    ) {
        when (permission) {
            Permission.MICRO -> permissionGateway.setMicroRequestCode(requestCode)
            Permission.DOZE -> permissionGateway.setDozeRequestCode(requestCode)
            Permission.CONTACTS_SYNC -> permissionGateway.setContactsSyncRequestCode(requestCode)
            Permission.CONCURRENT_CALL -> {
                val isFlowEnabled = permissionGateway.isConcurrentCallFlowEnabled()
                if (isFlowEnabled) {
                    permissionGateway.setConcurrentCallRequestCode(requestCode)
                } else {
                    presenter.openConcurrentCallPrompt()
                }
            }
            Permission.PHONE -> permissionGateway.setPhoneRequestCode(requestCode)
            Permission.NOTIFICATIONS -> permissionGateway.setNotificationsRequestCode(requestCode)
            Permission.FULL_SCREEN -> {
                permissionGateway.requestFullScreenPermission()
            }
            else -> Unit
        }
    }

    /**
     * A code that matches no branch does nothing. The method always returns null, so outcomes
     * reach the UI only through the presenter calls made by the handlers.
     */
    override suspend fun dispatchPermissionResult(requestCode: Int): PermissionResult? {
        when (requestCode) {
            693 -> handleMicroPermission()
            8100 -> handlePhonePermission()
            8106 -> handlePermissionResultForDoze()
            7190 -> handlePermissionResultForContactSync()
            8000 -> handleConcurrentCallResult()
            9100 -> handleNotificationsPermission()
            9200 -> handleFullScreenPermission()
        }
        return null
    }

    /**
     * With the flow enabled, a missing permission sends the user to settings. With the flow
     * disabled, the fallback prompt shows only when the permission is missing and the phone
     * fallback is also off. Otherwise the presenter gets the current value, which is false when
     * the permission is missing but the fallback is on.
     */
    private suspend fun handleConcurrentCallResult() {
        if (permissionGateway.isConcurrentCallFlowEnabled()) {
            if (!permissionGateway.hasConcurrentCallPermission()) {
                presenter.showConcurrentCallSettings()
            } else {
                presenter.updateConcurrentCallPermission(true)
            }
        } else {
            if (!permissionGateway.hasConcurrentCallPermission() &&
                !permissionGateway.isPhoneFallbackEnabled()
            ) {
                presenter.showFallbackPrompt()
            } else {
                presenter.updateConcurrentCallPermission(
                    permissionGateway.hasConcurrentCallPermission(),
                )
            }
        }
    }

    /**
     * The prompt shows only when the permission is missing and not skipped. The presenter is
     * updated with the current value in every case, so a missing permission is still reported as
     * false after the prompt.
     */
    private suspend fun handlePermissionResultForContactSync() {
        if (!permissionGateway.hasContactsSyncPermission() &&
            !permissionGateway.isContactsSyncSkipped()
        ) {
            presenter.showContactsSyncPrompt()
        }

        presenter.updateContactsSyncPermission(
            permissionGateway.hasContactsSyncPermission(),
        )
    }

    private suspend fun handlePermissionResultForDoze() {
        // When the gateway asks for it, the doze state is read after a one-second pause. delay
        // suspends the coroutine instead of blocking the thread.
        if (permissionGateway.isDozeDelayNeeded()) {
            delay(1000L)
        }
        if (!permissionGateway.hasDozePermission()) {
            presenter.showDozeSettings()
        } else {
            presenter.updateDozePermission(true)
        }
    }

    /**
     * Reports only the current value; unlike the other handlers, a refusal shows no extra prompt.
     */
    private suspend fun handleFullScreenPermission() {
        presenter.updateFullScreenPermission(permissionGateway.hasFullScreenPermission())
    }

    /**
     * On refusal, the rationale is shown when the gateway says one is needed, and otherwise the
     * user is sent to settings. On grant, the presenter is marked true.
     */
    private suspend fun handleMicroPermission() {
        if (!permissionGateway.hasMicroPermission()) {
            if (permissionGateway.isMicroRationaleNeeded()) {
                presenter.showMicroRationale()
            } else {
                presenter.showMicroSettings()
            }
        } else {
            presenter.updateMicroPermission(true)
        }
    }

    /**
     * On refusal, a set alternative flag leads to the settings link, and an unset flag leads to
     * the rationale.
     */
    private suspend fun handleNotificationsPermission() {
        if (!permissionGateway.hasNotificationsPermission()) {
            if (permissionGateway.isNotificationsAlternativeNeeded()) {
                presenter.showNotificationsSettingsLink()
            } else {
                presenter.showNotificationsRationale()
            }
        } else {
            presenter.updateNotificationsPermission(true)
        }
    }

    /**
     * When no rationale is needed, a refused phone permission shows the same fallback prompt that
     * the concurrent-call handler uses.
     */
    private suspend fun handlePhonePermission() {
        if (!permissionGateway.hasPhonePermission()) {
            if (permissionGateway.isPhoneRationaleNeeded()) {
                presenter.showPhoneRationale()
            } else {
                presenter.showFallbackPrompt()
            }
        } else {
            presenter.updatePhonePermission(true)
        }
    }

    /**
     * Passes the code straight to the gateway. Nothing in this class reads it back.
     */
    override suspend fun recordRequestCode(requestCode: Int) {
        permissionGateway.storeRequestCode(requestCode)
    }

    /**
     * Re-reads only the concurrent-call permission; the other permissions reach the presenter
     * through checkAllPermissions or their result handlers.
     */
    override suspend fun refreshState() {
        presenter.updateConcurrentCallPermission(permissionGateway.hasConcurrentCallPermission())
    }
}

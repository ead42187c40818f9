/*
 * Drives an onboarding permission screen. onViewStarted loads every permission state, maps it to
 * view states and publishes the list together with whether all mandatory items are granted. A
 * toggle goes through the request use case. When the activity result comes back,
 * dispatchPermissionResult merges that permission's info into the list, recomputes the granted
 * flag, and then clears the pending request, asks again, or emits a rationale. The view model is
 * registered with the router as a dismissible delegate from init until onCleared, so a return from
 * external settings is reported on settingsReturnedFlow.
 */
package com.garrotia.onboarding.permission

import androidx.lifecycle.viewModelScope
import com.garrotia.domain.usecase.permissions.Permission
import com.garrotia.domain.usecase.permissions.Permission.CONCURRENT_CALL
import com.garrotia.domain.usecase.permissions.Permission.CONTACTS_SYNC
import com.garrotia.domain.usecase.permissions.Permission.DOZE
import com.garrotia.domain.usecase.permissions.Permission.MICRO
import com.garrotia.domain.usecase.permissions.Permission.NOTIFICATIONS
import com.garrotia.domain.usecase.permissions.Permission.PHONE
import com.garrotia.entity.MicrophonePermission
import com.garrotia.entity.NotificationsPermission
import com.garrotia.entity.PhonePermission
import com.garrotia.entity.RationalePermission
import com.garrotia.navigation.IRouter
import com.garrotia.navigation.routing.Routes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import unnamed.DismissibleRequest
import unnamed.FLAG_NEW_TASK
import unnamed.GoToNextScreenPermissionsUseCase
import unnamed.PermissionInfo
import unnamed.PermissionInfoMapper
import unnamed.PermissionResultListener
import unnamed.PermissionViewState
import unnamed.PermissionsSource
import unnamed.PhoneAccountSettingsDestination
import unnamed.RequestPermissionUseCase
import unnamed.SuspendingResultProvider

/**
 * All dependencies are injected. The router is both used for navigation and given this instance as
 * a delegate, so it must outlive the view model.
 */
internal class OnboardingPermissionViewModel(
    private val checkAllPermissionsUseCase: PermissionsSource,
    private val dispatchPermissionResultUseCase: PermissionResultListener,
    private val requestPermissionUseCase: RequestPermissionUseCase,
    private val goToNextScreenPermissionsUseCase: GoToNextScreenPermissionsUseCase,
    private val checkConcurrentCallPermissionUseCase: SuspendingResultProvider,
    private val router: IRouter,
    private val mapper: PermissionInfoMapper
) : ViewModel(), DismissibleRequest {

    private val _permissionItems = MutableStateFlow<List<PermissionViewState>>(emptyList())
    val permissionItemsFlow: StateFlow<List<PermissionViewState>> = _permissionItems

    private val _allGrantedState = MutableStateFlow(false)
    val allGrantedFlow: StateFlow<Boolean> = _allGrantedState

    /**
     * A null value means the pending request is finished; a non-null value names a permission that
     * is still denied and should be asked for again. With no replay, an emission made while
     * nothing is collecting is lost.
     */
    private val _permissionRequestEvents = MutableSharedFlow<Permission?>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val permissionRequestEventsFlow: SharedFlow<Permission?> = _permissionRequestEvents

    private val _settingsReturned = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val settingsReturnedFlow: SharedFlow<Boolean> = _settingsReturned

    private val _routeEvents = MutableSharedFlow<Routes>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val routeEventsFlow: SharedFlow<Routes> = _routeEvents

    /**
     * Unlike the other event flows, this one has a replay of 1, so a collector that subscribes
     * after onViewStarted still gets the latest rationale, and so does every later re-subscriber.
     */
    private val _rationaleEvents = MutableSharedFlow<RationalePermission>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val rationaleEventsFlow: SharedFlow<RationalePermission> = _rationaleEvents

    init {
        // Paired with removeDelegate in onCleared. Without that call the router would keep a
        // reference to a cleared view model.
        router.addDelegate(this)
    }

    override fun onCleared() {
        router.removeDelegate(this)
    }

    override fun onDismiss() {
        // tryEmit does not suspend, and with a drop-oldest buffer it does not fail, so it can run
        // from a plain callback such as the one in openPhoneAccountSettings.
        _settingsReturned.tryEmit(true)
    }

    /**
     * After permission handle on dialog closed
     */
    fun closeDialog(permission: Permission) {
        viewModelScope.launch {
            // CONCURRENT_CALL is not requested again when its dialog closes. Every other
            // permission gets one more request before the pending state is cleared with null.
            if (permission != CONCURRENT_CALL) {
                requestPermissionUseCase.requestPermission(permission)
            }

            _permissionRequestEvents.emit(null)
        }
    }

    private fun clearContactsSyncItem() = resetPermissionItem(CONTACTS_SYNC)

    fun dispatchPermissionResult(requestCode: Int) = viewModelScope.launch {
        // A null result leaves the list unchanged, but the granted flag below is still recomputed.
        val permissionResult = dispatchPermissionResultUseCase.awaitActivityResult(requestCode)
        permissionResult?.let { result ->
            _permissionItems.emit(mergePermissionInfo(result.permission, result.info))
        }

        // This runs after the merge so the flag reflects the result that just arrived.
        _allGrantedState.emit(areAllPermissionsGranted())

        permissionResult?.let { result ->
            when (result.permission) {
                MICRO -> {
                    if (result.info.isGranted) {
                        _permissionRequestEvents.emit(null)
                    } else {
                        if (result.info.isDontAskAgain) {
                            emitRationale(MicrophonePermission)
                        } else {
                            _permissionRequestEvents.emit(MICRO)
                        }
                    }
                }

                PHONE -> {
                    if (result.info.isGranted) {
                        _permissionRequestEvents.emit(null)
                    } else {
                        if (result.info.isDontAskAgain) {
                            emitRationale(PhonePermission)
                        } else {
                            _permissionRequestEvents.emit(PHONE)
                        }
                    }
                }

                NOTIFICATIONS -> {
                    if (result.info.isGranted) {
                        _permissionRequestEvents.emit(null)
                    } else {
                        if (result.info.isDontAskAgain) {
                            emitRationale(NotificationsPermission)
                        } else {
                            _permissionRequestEvents.emit(NOTIFICATIONS)
                        }
                    }
                }

                DOZE -> {
                    if (result.info.isGranted) {
                        _permissionRequestEvents.emit(null)
                    } else {
                        _permissionRequestEvents.emit(DOZE)
                    }
                }

                // A granted result emits nothing here, so a pending CONCURRENT_CALL event is not
                // cleared. When the check use case reports true, phone account settings open
                // instead of a rationale.
                CONCURRENT_CALL -> {
                    if (!result.info.isGranted) {
                        if (checkConcurrentCallPermissionUseCase.fetchResult()) {
                            openPhoneAccountSettings()
                        } else if (result.info.isDontAskAgain) {
                            emitRationale(PhonePermission)
                        }
                    }
                }

                // The item is disabled only when the permission is denied and marked "don't ask
                // again". A plain denial leaves the item as it is.
                CONTACTS_SYNC -> if (!result.info.isGranted && result.info.isDontAskAgain) {
                    clearContactsSyncItem()
                }

                else -> Unit
            }
        }
    }

    private suspend fun emitRationale(rationalePermission: RationalePermission) {
        _rationaleEvents.emit(rationalePermission)
    }

    private fun areAllPermissionsGranted(): Boolean {
        // Optional items never block the result, and an empty list yields true. For example, a
        // granted mandatory item plus a denied optional item gives true.
        return _permissionItems.value.all { !it.isMandatory || it.isGranted }
    }

    /**
     * refresh runs before hasAllPermissions so the check uses fresh state. The success path only
     * emits a route for the UI to handle, while the other path navigates through the router
     * directly.
     */
    fun onNextButtonClicked() = viewModelScope.launch {
        goToNextScreenPermissionsUseCase.refresh()
        if (goToNextScreenPermissionsUseCase.hasAllPermissions()) {
            _routeEvents.emit(Routes.SettingsSection.ManufacturerRestrictions)
        } else {
            router.navigateTo("/home", flags = FLAG_NEW_TASK)
        }
    }

    fun onPermissionToggledOn(permission: Permission) {
        viewModelScope.launch {
            // Only a denied CONCURRENT_CALL triggers a dialog event here. Other permissions are
            // handled when their activity result reaches dispatchPermissionResult.
            val isGranted = requestPermissionUseCase.requestPermission(permission)

            if (permission == CONCURRENT_CALL && !isGranted) {
                _permissionRequestEvents.emit(CONCURRENT_CALL)
            }
        }
    }

    fun onViewStarted() = viewModelScope.launch {
        val permissionMap = checkAllPermissionsUseCase.getPermissionStates()
        val viewStates = mapper.toViewStates(permissionMap)
        _permissionItems.emit(viewStates)

        _allGrantedState.emit(areAllPermissionsGranted())

        // Only MICRO and PHONE are checked at start. If both need a rationale, PHONE is emitted
        // second, so a late collector replays only PhonePermission.
        permissionMap[MICRO]?.let { info ->
            if (!info.isGranted && info.isDontAskAgain) {
                emitRationale(MicrophonePermission)
            }
        }

        permissionMap[PHONE]?.let { info ->
            if (!info.isGranted && info.isDontAskAgain) {
                emitRationale(PhonePermission)
            }
        }
    }

    private fun openPhoneAccountSettings() {
        // The dismissal callback reuses onDismiss, so returning from these settings emits true on
        // settingsReturnedFlow.
        router.openExternalApp(PhoneAccountSettingsDestination) { onDismiss() }
    }

    private fun resetPermissionItem(permissionToUpdate: Permission) {
        _permissionItems.update { list ->
            list.map { item ->
                if (item.permission == permissionToUpdate) {
                    // Only isEnabled changes. The grant state and other fields are kept as they
                    // were.
                    item.copy(isEnabled = false)
                } else {
                    item
                }
            }
        }
    }

    private fun mergePermissionInfo(permission: Permission, permissionInfo: PermissionInfo): List<PermissionViewState> {
        // A permission that is not in the list is not added. Because of mapNotNull, a null from
        // toViewState removes that item from the list.
        return _permissionItems.value.mapNotNull { item ->
            if (item.permission == permission) {
                mapper.toViewState(permissionInfo, permission)
            } else {
                item
            }
        }
    }
}

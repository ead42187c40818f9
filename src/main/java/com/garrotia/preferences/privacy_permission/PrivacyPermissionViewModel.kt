/*
 * Holds the privacy-permission screen state: a list of permission items, a microphone-rationale
 * flag, a refresh signal and a stream of permission events. Loading asks a use case for every
 * permission state and maps it to items. Toggling requests or disables one permission, and a later
 * request-code result patches only the matching item in the current list. The view model registers
 * with the router on creation and unregisters when cleared, and the router's onDestroy callback
 * fires the refresh signal.
 */
package com.garrotia.preferences.privacy_permission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.domain.usecase.permissions.Permission
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.CheckAllPermissionsUseCase
import unnamed.CoroutineDispatchers
import unnamed.DisablePermissionUseCase
import unnamed.DispatchPermissionResultUseCase
import unnamed.PermissionInfo
import unnamed.PermissionItem
import unnamed.PrivacyPermissionMapper
import unnamed.RequestPermissionUseCase
import unnamed.RouterLifecycleObserver
import java.util.UUID

class PrivacyPermissionViewModel(
    private val checkAllPermissionsUseCase: CheckAllPermissionsUseCase,
    private val requestPermissionUseCase: RequestPermissionUseCase,
    private val disablePermissionUseCase: DisablePermissionUseCase,
    private val dispatchPermissionResultUseCase: DispatchPermissionResultUseCase,
    private val privacyPermissionMapper: PrivacyPermissionMapper,
    private val dispatchers: CoroutineDispatchers,
    private val router: IRouter,
) : ViewModel(), RouterLifecycleObserver {

    private val mutablePermissions: MutableStateFlow<List<PermissionItem>> = MutableStateFlow(value = emptyList())
    val permissions: StateFlow<List<PermissionItem>> = mutablePermissions

    private val mutableShowMicroRationale: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    val showMicroRationale: StateFlow<Boolean> = mutableShowMicroRationale

    /**
     * With replay 0 and one extra slot that drops the oldest value, tryEmit never suspends, but an
     * emission made while nothing collects is lost.
     */
    private val mutableRefreshTrigger: MutableSharedFlow<Unit> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val refreshTrigger: SharedFlow<Unit> = mutableRefreshTrigger

    private val mutablePermissionEvents: MutableSharedFlow<PermissionEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Same buffering as the refresh signal, so a burst of events keeps only the newest one for a
     * slow collector.
     */
    val permissionEvents: SharedFlow<PermissionEvent> = mutablePermissionEvents

    init {
        router.register(routerLifecycle = this)
    }

    fun loadPermissions() {
        viewModelScope.launch {
            // The use case returns a map of permission info, which the mapper turns into the whole
            // item list and replaces the previous list.
            val permissionInfoMap = checkAllPermissionsUseCase()
            val permissionItems = privacyPermissionMapper(permissionInfoMap)
            mutablePermissions.emit(permissionItems)
        }
    }

    fun togglePermission(permission: PermissionItem) {
        viewModelScope.launch {
            // A disabled item triggers a request and an enabled one is disabled. The list itself
            // is only updated later, through dispatchPermissionResult or a reload.
            if (permission.isEnabled.not()) requestPermissionUseCase(permission.permission)
            else disablePermissionUseCase(permission.permission)
        }
    }

    fun requestMicroPermission() = viewModelScope.launch(dispatchers.io) {
        requestPermissionUseCase(permission = Permission.MICRO)
    }

    fun dispatchPermissionResult(requestCode: Int) = viewModelScope.launch(dispatchers.io) {
        // A null result leaves all state unchanged, and a permission outside the listed cases is
        // ignored.
        val permission = dispatchPermissionResultUseCase(requestCode)
        permission?.let {
            when (permission.permission) {
                Permission.MICRO -> handleMicroPermission(permissionInfo = permission.permissionInfo)
                Permission.PHONE, Permission.BLUETOOTH, Permission.CONTACTS_SYNC,
                Permission.FULL_SCREEN, Permission.CONCURRENT_CALL -> {
                    val permissionItems = updatePermissionItems(permission.permission, permission.permissionInfo)
                    mutablePermissions.emit(permissionItems)
                }
                else -> {}
            }
        }
    }

    /**
     * A granted microphone patches its item. A denial with rationale raises the flag, which is
     * never reset to false here. A denial without rationale changes nothing.
     */
    private suspend fun handleMicroPermission(permissionInfo: PermissionInfo) {
        if (permissionInfo.granted) {
            mutablePermissions.emit(updatePermissionItems(Permission.MICRO, permissionInfo))
        } else if (permissionInfo.shouldShowRationale) {
            mutableShowMicroRationale.emit(true)
        }
    }

    fun sendPermissionEvent(permission: PermissionItem) {
        // The random UUID makes two events for the same item unequal, so each is seen as a new
        // value.
        mutablePermissionEvents.tryEmit(PermissionEvent(permission, UUID.randomUUID()))
    }

    fun onResume() {
        viewModelScope.launch {
            loadPermissions()
        }
    }

    override fun onCleared() {
        router.unregister(routerLifecycle = this)
    }

    override fun onDestroy() {
        mutableRefreshTrigger.tryEmit(Unit)
    }

    private fun updatePermissionItems(
        permission: Permission, permissionInfo: PermissionInfo,
    ): List<PermissionItem> {
        // The current list order is kept. For example, in [PHONE, MICRO], updating MICRO keeps
        // PHONE as it is and replaces MICRO with the mapper's result. If nothing has loaded yet,
        // the result is empty.
        return mutablePermissions.value.mapNotNull {
            when (it.permission) {
                permission -> {
                    privacyPermissionMapper(updatedInfo = permissionInfo, permission = permission)
                }
                else -> it
            }
        }
    }

    data class PermissionEvent(
        val permission: PermissionItem,
        val id: UUID,
    )
}

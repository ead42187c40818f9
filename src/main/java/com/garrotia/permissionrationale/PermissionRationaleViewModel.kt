/*
 * Checks whether a microphone, phone or notifications permission is granted and publishes the
 * answer as a Boolean on a shared flow, and passes enable requests to a use case after mapping
 * each permission to its domain Permission value. Both public methods run in viewModelScope, so
 * unfinished work is cancelled when the ViewModel is cleared. Enabling emits nothing, so the
 * screen has to call checkPermission again to see the new state.
 */
package com.garrotia.permissionrationale

import androidx.lifecycle.viewModelScope
import com.garrotia.domain.usecase.permissions.Permission
import com.garrotia.entity.MicrophonePermission
import com.garrotia.entity.NotificationsPermission
import com.garrotia.entity.PhonePermission
import com.garrotia.entity.RationalePermission
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import unnamed.CheckMicrophonePermissionUseCase
import unnamed.CheckNotificationsPermissionUseCase
import unnamed.CheckPhonePermissionUseCase
import androidx.lifecycle.ViewModel
import unnamed.EnablePermissionUseCase

class PermissionRationaleViewModel(
    private val checkMicrophonePermissionUseCase: CheckMicrophonePermissionUseCase,
    private val checkPhonePermissionUseCase: CheckPhonePermissionUseCase,
    private val checkNotificationsPermissionUseCase: CheckNotificationsPermissionUseCase,
    private val enablePermissionUseCase: EnablePermissionUseCase
) : ViewModel() {

    /**
     * With replay 0 a collector that subscribes late never sees earlier results, and a result
     * emitted while nothing collects is dropped; the one-slot buffer with DROP_OLDEST keeps emit
     * from suspending and keeps only the newest result when the collector is slow.
     */
    private val mutablePermissionResult = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val permissionResult: SharedFlow<Boolean> = mutablePermissionResult

    fun checkPermission(permission: RationalePermission) {
        viewModelScope.launch {
            // This when is used as a value, so adding a permission kind needs a branch here and in
            // onEnablePermissionClicked.
            val allowed = when (permission) {
                MicrophonePermission -> checkMicrophonePermissionUseCase.isMicrophonePermissionGranted()
                PhonePermission -> checkPhonePermissionUseCase.isPhonePermissionGranted()
                NotificationsPermission -> checkNotificationsPermissionUseCase.isNotificationsPermissionGranted()
            }
            mutablePermissionResult.emit(allowed)
        }
    }

    fun onEnablePermissionClicked(rationalePermission: RationalePermission) {
        viewModelScope.launch {
            val permission = when (rationalePermission) {
                MicrophonePermission -> Permission.MICRO
                PhonePermission -> Permission.PHONE
                NotificationsPermission -> Permission.NOTIFICATIONS
            }
            enablePermissionUseCase.invoke(permission = permission)
        }
    }
}

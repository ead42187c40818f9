package com.garrotia.preferences.privacy.permission

import com.garrotia.domain.usecase.permissions.Permission
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import unnamed.CoroutineDispatchers
import unnamed.DismissibleRequest
import unnamed.DisablePermissionUseCase
import unnamed.PermissionInfo
import unnamed.PermissionItem
import unnamed.PermissionStateMapper
import unnamed.PermissionsSource
import unnamed.PermissionResultListener
import unnamed.RequestPermissionUseCase
import java.util.UUID

internal class PrivacyPermissionViewModel(
  private val checkAllPermissionsUseCase: PermissionsSource,
  private val requestPermissionUseCase: RequestPermissionUseCase,
  private val disablePermissionUseCase: DisablePermissionUseCase,
  private val dispatchPermissionResultUseCase: PermissionResultListener,
  private val privacyPermissionMapper: PermissionStateMapper,
  private val dispatchers: CoroutineDispatchers,
  private val router: IRouter,
) : ViewModel(), DismissibleRequest {

  private val _permissions = MutableStateFlow(listOf<PermissionItem>())
  val permissions: StateFlow<List<PermissionItem>> = _permissions

  /**
   * One event per microphone denial with don't-ask-again, a repeated one included; with no replay,
   * a collector that subscribes later does not see an earlier one.
   */
  private val _microRationale = MutableSharedFlow<Boolean>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val microRationale: SharedFlow<Boolean> = _microRationale

  /**
   * With no replay and a one-slot buffer that drops the oldest, tryEmit never suspends or fails.
   * Only the latest unconsumed event is kept, and emissions made with no collector are lost.
   */
  private val _permissionRequests = MutableSharedFlow<Unit>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val permissionRequestsFlow: SharedFlow<Unit> = _permissionRequests

  private val _permissionEvents = MutableSharedFlow<PermissionEvent>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val permissionEventsFlow: SharedFlow<PermissionEvent> = _permissionEvents

  /** The events under the name the screen collects them by. */
  val permissionEvents: SharedFlow<PermissionEvent> get() = permissionEventsFlow

  init {
    // This registration is undone in onCleared, so each instance is added and removed exactly
    // once.
    router.addDelegate(this)
  }

  internal data class PermissionEvent(
    val permission: PermissionItem,
    val id: UUID
  )

  /**
   * The permission states are re-read on every resume, so changes made outside the app show up.
   */
  fun onResume() {
    viewModelScope.launch {
      onLaunched()
    }
  }

  fun onPermissionToggled(permission: PermissionItem) {
    viewModelScope.launch {
      // The list is not updated here. It only changes through dispatchPermissionResult or a later
      // onLaunched.
      if (permission.checked) {
        disablePermissionUseCase(permission.permission)
      } else {
        requestPermissionUseCase.requestPermission(permission.permission)
      }
    }
  }

  fun onLaunched() {
    viewModelScope.launch {
      val permissions = checkAllPermissionsUseCase.getPermissionStates()
      _permissions.emit(privacyPermissionMapper.mapPermissions(permissions))
    }
  }

  /** Loads the permission states when the screen opens. */
  fun loadPermissions() = onLaunched()

  /**
   * A tap on a toggle the app can't switch off (a granted permission that isn't a settings one):
   * asks the screen to show the dialog that leads to the system settings.
   */
  fun onDisabledPermissionClicked(permission: PermissionItem) = emitPermissionEvent(permission)

  fun dispatchPermissionResult(requestCode: Int) {
    viewModelScope.launch {
      // A null result means nothing is dispatched for this request code.
      val result = dispatchPermissionResultUseCase.awaitActivityResult(requestCode)
        ?: return@launch
      when (result.permission) {
        Permission.MICRO -> {
          processMicroPermission(result.info)
        }
        Permission.CONTACTS_SYNC,
        Permission.PHONE,
        Permission.CONCURRENT_CALL,
        Permission.BLUETOOTH,
        Permission.FULL_SCREEN -> {
          _permissions.emit(updatePermissionList(result.permission, result.info))
        }
        else -> {
          // Not managed
        }
      }
    }
  }

  fun onRequestMicroPermission() {
    viewModelScope.launch {
      requestPermissionUseCase.requestPermission(Permission.MICRO)
    }
  }

  // Re-maps the entry of the given permission; entries the mapper returns null for are dropped.
  private fun updatePermissionList(
    permission: Permission,
    permissionInfo: PermissionInfo
  ): List<PermissionItem> {
    return _permissions.value.mapNotNull {
      if (it.permission == permission) {
        with(privacyPermissionMapper) { permissionInfo.mapPermission(permission) }
      } else {
        it
      }
    }
  }

  private suspend fun processMicroPermission(
    permissionInfo: PermissionInfo
  ) {
    // A denial that can still be asked again neither changes the list nor emits a rationale.
    if (!permissionInfo.isGranted) {
      if (permissionInfo.isDontAskAgain) {
        _microRationale.emit(true)
      }
    } else {
      _permissions.emit(updatePermissionList(Permission.MICRO, permissionInfo))
    }
  }

  fun emitPermissionEvent(permission: PermissionItem) {
    // The random id makes two events for the same item unequal, so repeated taps stay distinct.
    emitEvent(PermissionEvent(permission = permission, id = UUID.randomUUID()))
  }

  private fun emitEvent(event: PermissionEvent) {
    _permissionEvents.tryEmit(event)
  }

  override fun onCleared() {
    router.removeDelegate(this)
  }

  override fun onDismiss() {
    _permissionRequests.tryEmit(Unit)
  }
}

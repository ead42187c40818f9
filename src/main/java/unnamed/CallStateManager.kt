/*
 * Ties call teardown to router delegation and phone-state listening. dispose registers this object
 * with the router and, given phone-state permission, calls the listener's onStop. onStop hangs up
 * through the call-state controller, calls the listener's onStart under the same permission check,
 * then removes itself from the router. Both methods re-check permission on every call.
 */
package unnamed

import com.garrotia.navigation.IRouter
import com.garrotia.service.permission.PermissionService

internal class CallStateManager(
    private val callStateListenerController: CallStateListener,
    private val permissionService: PermissionService,
    private val router: IRouter,
    private val phoneStateListener: ScreenLifecycleListener,
) : Disposable, MotionListener {
    override fun dispose() {
        router.addDelegate(this)
        if (permissionService.hasPhoneStatePermissions()) {
            phoneStateListener.onStop()
        }
    }

    override fun onStop() {
        callStateListenerController.hangUp()
        if (permissionService.hasPhoneStatePermissions()) {
            phoneStateListener.onStart()
        }
        router.removeDelegate(this)
    }
}

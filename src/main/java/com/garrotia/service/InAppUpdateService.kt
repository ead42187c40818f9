/*
 * Drives Play in-app updates for the router's host activity. On construction it observes that
 * activity's lifecycle, creates an AppUpdateManager and requests update info once.
 * triggerUpdateFlow, also reached via startUpdate, registers an install-state listener, stores the
 * update type and, when that info shows an allowed update, starts the flexible or immediate flow.
 * A DOWNLOADED state prompts the user for a soft update, while onResume and onUpdateDownloaded
 * call completeUpdate, which installs and then releases. release, also run from onDestroy,
 * detaches the observer and listener and nulls the manager, task and activity, so calls that use
 * them skip their work.
 */
package com.garrotia.service

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.garrotia.domain.repository.IInAppUpdateGateway
import com.garrotia.domain.repository.IInAppUpdateGateway.UpdateType
import com.garrotia.navigation.IRouter
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.HostActivity
import unnamed.Logger
import unnamed.UpdateListener

/**
 * In-App update
 *
 * TYPE_FLEXIBLE - permits background downloads
 * TYPE_IMMEDIATE - blocks usage until update and restart
 */
internal class InAppUpdateService(
    context: Context,
    private val router: IRouter,
    private val logger: Logger
) : DefaultLifecycleObserver, UpdateListener, IInAppUpdateGateway {

    /**
     * Set on every triggerUpdateFlow call. onInstallStateChanged reads it on DOWNLOADED to choose
     * between prompting and only logging.
     */
    private lateinit var updateType: UpdateType

    private var installStateListener: InstallStateUpdatedListener? = null
    /**
     * Taken from the router once, at construction. After release it is null, so triggerUpdateFlow
     * starts no flow and completeUpdate returns null.
     */
    private var activity: HostActivity? = router.getActivity()
    private var appUpdateManager: AppUpdateManager? = AppUpdateManagerFactory.create(
        context
    )
    /**
     * Read only once. Every later trigger attaches to this same task and sees the same
     * update info.
     */
    private var appUpdateInfoTask: Task<AppUpdateInfo>? =
        appUpdateManager?.appUpdateInfo

    /**
     * runOnUiThread is used because an androidx lifecycle only accepts observers on the main
     * thread.
     */
    init {
        activity?.runOnUiThread {
            activity?.lifecycle?.addObserver(this)
        }
    }

    override fun onUpdateDownloaded() {
        completeUpdate()
    }

    override fun triggerUpdateFlow(updateType: UpdateType) {
        registerInstallStateListener()
        this.updateType = updateType

        // Uses the info fetched once at construction. A flow starts only if an update is available
        // and the mapped type is allowed. With no activity, the listener returns without starting.
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                // Then check if the update type is allowed
                appUpdateInfo.isUpdateTypeAllowed(mapUpdateType(updateType))
            ) {
                appUpdateManager?.let { appUpdateManager ->
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        activity ?: return@addOnSuccessListener,
                        AppUpdateOptions.newBuilder(mapUpdateType(updateType)).build(),
                        IN_APP_UPDATE_REQUEST_CODE
                    )
                }
            }
        }
    }

    fun release() {
        val host = activity
        host?.runOnUiThread {
            host.lifecycle.removeObserver(this)
        }
        // The listener is unregistered before the manager reference is dropped; once the manager
        // is null, nothing could unregister it.
        installStateListener?.let { appUpdateManager?.unregisterListener(it) }
        appUpdateManager = null
        installStateListener = null
        appUpdateInfoTask = null
        activity = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    override fun onResume(owner: LifecycleOwner) {
        checkForUpdate()
    }

    override fun startUpdate(updateType: UpdateType) = triggerUpdateFlow(updateType)

    /**
     * Unlike triggerUpdateFlow, this fetches fresh info on each call. An update already in
     * DOWNLOADED state is completed whatever type started it.
     */
    override fun checkForUpdate() {
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                completeUpdate()
            }
        }
    }

    @SuppressLint("SwitchIntDef")
    private fun registerInstallStateListener() {
        // The elvis keeps a single listener instance across repeated triggers instead of creating
        // a new one each time.
        installStateListener = installStateListener ?: InstallStateUpdatedListener { state ->
            onInstallStateChanged(state = state)
        }
        appUpdateManager?.registerListener(installStateListener ?: return)
    }

    /**
     * SOFT_UPDATE maps to AppUpdateType.FLEXIBLE and FORCE_UPDATE to AppUpdateType.IMMEDIATE. The
     * result is used both for the allowed check and for the flow options.
     */
    private fun mapUpdateType(type: UpdateType): Int = when (type) {
        UpdateType.SOFT_UPDATE -> {
            AppUpdateType.FLEXIBLE
        }
        UpdateType.FORCE_UPDATE -> {
            AppUpdateType.IMMEDIATE
        }
    }

    /*
     * Asks the router's current view to offer installing the downloaded update.
     */
    private fun showPopupForCompleteUpdate() {
        router.performWith<InstallAppUpdateView> {
            it.showViewToInstallAppUpdate()
        }
    }

    /**
     * Runs on Main in the activity's lifecycleScope. It calls completeUpdate on the manager and
     * then release, so this service detaches afterwards.
     */
    fun completeUpdate(): Job? = activity?.lifecycleScope?.let { scope ->
        scope.launch(Dispatchers.Main) {
            appUpdateManager?.completeUpdate()
            release()
        }
    }

    /**
     * Only DOWNLOADED leads to an action, and only for SOFT_UPDATE. Statuses not listed here fall
     * through with no log.
     */
    private fun onInstallStateChanged(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                logger.verbose("Current state of the update DOWNLOADING...")
            }
            InstallStatus.INSTALLING -> {
                logger.verbose("Current state of the update INSTALLING...")
            }
            InstallStatus.INSTALLED -> {
                logger.verbose("Current state of the update INSTALLED")
            }
            InstallStatus.DOWNLOADED -> {
                logger.verbose("Current state of the update DOWNLOADED!!!")
                if (updateType == UpdateType.SOFT_UPDATE) {
                    showPopupForCompleteUpdate()
                }
            }
        }
    }

    companion object {
        private const val IN_APP_UPDATE_REQUEST_CODE: Int = 23450
    }
}

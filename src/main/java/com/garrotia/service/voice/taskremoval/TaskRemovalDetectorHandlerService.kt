/*
 * Started service that keeps the inbound call invitation from its start intent and, when the app's
 * task is removed, passes it to the handler and stops itself.
 */
package com.garrotia.service.voice.taskremoval

import android.content.Intent
import android.os.IBinder
import com.garrotia.core.android.call.models.ParcelableCallInvitation
import unnamed.BaseService
import androidx.core.content.IntentCompat
import unnamed.TaskRemovalHandler

class TaskRemovalDetectorHandlerService : BaseService() {

    var invitation: ParcelableCallInvitation? = null

    /**
     * If still unset when onTaskRemoved runs, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controller: TaskRemovalHandler

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or absent extra keeps the previously stored invitation.
        intent?.let {
            IntentCompat.getParcelableExtra(
                it,
                "EXTRA_INBOUND_CALL_INVITATION",
                ParcelableCallInvitation::class.java
            )
        }?.let { invite ->
            this.invitation = invite
        }
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        controller.onTaskRemoved(invitation)
        stopSelf()
    }
}

/*
 * Gives the Android sync framework its sync adapter's binder on bind; syncAdapter must be set
 * first, or lateinit access throws.
 */
package com.garrotia.service.phonebook

import android.content.AbstractThreadedSyncAdapter
import android.content.Intent
import android.os.IBinder
import unnamed.BaseService

class SyncContactHandlerService : BaseService() {
    lateinit var syncAdapter: AbstractThreadedSyncAdapter

    override fun onBind(intent: Intent): IBinder {
        return syncAdapter.syncAdapterBinder
    }
}

/*
 * A BroadcastReceiver that remembers whether it is registered, so unregister calls the context at
 * most once per registration. register registers it as not exported and returns whatever
 * registerReceiver returns, possibly null. unregister flips the flag with compareAndSet, so
 * repeated or concurrent calls, or a call before register, do nothing.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import java.util.concurrent.atomic.AtomicBoolean

abstract class RegisterableReceiver : BroadcastReceiver() {

    private val registered = AtomicBoolean(false)

    @SuppressLint("WrongConstant", "UnspecifiedRegisterReceiverFlag")
    fun register(context: Context, filter: IntentFilter): Intent? {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        }
        registered.set(true)
        return intent
    }

    fun unregister(context: Context) {
        if (registered.compareAndSet(true, false)) {
            context.unregisterReceiver(this)
        }
    }

    companion object
}

/*
 * Exposes the standard kotlinx Dispatchers for main, IO and default work through getters that read
 * Dispatchers on every access.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class DispatcherProvider : CoroutineDispatchers {
    override val main: MainCoroutineDispatcher get() = Dispatchers.Main
    override val io: CoroutineDispatcher get() = Dispatchers.IO
    override val default: CoroutineDispatcher get() = Dispatchers.Default

    /**
     * Despite its name, this returns DeviceInfoStores.DEFAULT, not a coroutine dispatcher.
     */
    fun getDispatcher(): DeviceInfoStore {
        return DeviceInfoStores.DEFAULT
    }
}

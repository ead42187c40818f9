package unnamed

class DispatcherProvider {
    /**
     * Always returns the shared DEFAULT store, never a new instance.
     */
    fun getDispatcher(): DeviceInfoStore {
        return DeviceInfoStores.DEFAULT
    }
}

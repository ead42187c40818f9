package unnamed

/** Takes each new state of something the app tracks, e.g. the current call. */
interface CallController<T> {
    suspend fun update(value: T?)
}

package unnamed

/** What TaskRemovalDetectorHandlerService calls when the app's task is swiped away. */
interface TaskRemovalHandler {
    fun onTaskRemoved(callInvitation: CallInvitation?)
}

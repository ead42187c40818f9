package unnamed

/** Builds the call detail screen's state from the loaded call, and its note rows as notes change. */
interface CallDetailViewStateMapper : CallItemViewStateDelegate {
    fun mapCallDetail(callInfo: CallInfo): CallDetailViewState
}

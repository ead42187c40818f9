package unnamed

/** Builds the call detail screen's state from the loaded call. */
interface CallDetailViewStateMapper {
    fun mapCallDetail(callInfo: CallInfo): CallDetailViewState
}

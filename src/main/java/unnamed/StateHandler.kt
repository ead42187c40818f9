package unnamed

/**
 * View callback that receives target, drag and fling states separately.
 */
interface StateHandler : BaseView {
    fun onTargetState(state: SignInFormSuccessState)
    fun onDragState(state: DragState)
    fun onFlingState(state: FlingState)
}

/*
 * Delivers a finished TransitionResult to its target when dismissed: success images go to
 * onSuccess, error images to onError; Factory builds one per pair.
 */
package unnamed

class ResultDispatcher(
    private val target: TransitionTarget,
    private val result: TransitionResult,
) : DismissibleAction {

    override fun dismiss() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.image)
            is ErrorResult -> target.onError(result.image)
        }
    }

    class Factory : DismissibleAction.Factory {
        override fun create(target: TransitionTarget, result: TransitionResult): DismissibleAction {
            return ResultDispatcher(target, result)
        }
    }
}

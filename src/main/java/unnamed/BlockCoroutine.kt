package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

class BlockCoroutine<T>(
    parentContext: CoroutineContext,
    block: suspend LaunchScope.() -> T
) : AwaitableDeferred<T>(parentContext, false) {

    /**
     * Created unintercepted, with this as both receiver and completion, so nothing runs until
     * onStart.
     */
    private val coroutineBlock = block.createCoroutineUnintercepted(this, this)

    // Runs the block that was prepared, but not started, in the constructor
    override fun onStart() {
        coroutineBlock.startCoroutineCancellable(this)
    }
}

/*
 * Forwards observeEnabled to a replaceable delegate, which is read at each call rather than
 * cached.
 */
package unnamed

object BooleanFlowProvider : BooleanFlowSource {
    var delegate: BooleanFlowSource = VisitApparentTypeCache()

    override fun observeEnabled(): ValueStream<Boolean> {
        return delegate.observeEnabled()
    }
}

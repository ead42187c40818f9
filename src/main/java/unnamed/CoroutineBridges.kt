/*
 * Static factories: createState returns a NullSink, and each toFlowState wraps a sink or source in
 * a buffered one.
 */
package unnamed

object CoroutineBridges {
    @JvmStatic
    fun createState(): Sink {
        return NullSink()
    }

    @JvmStatic
    fun Sink.toFlowState(): BufferedOutput {
        return RealBufferedSink(this)
    }

    @JvmStatic
    fun VaultSourceWrapper.toFlowState(): BufferedInput {
        return RealBufferedSource(this)
    }
}

package unnamed

interface OutputCollector : BaseListener2 {
    /**
     * Gets the entries as one list per call rather than individually.
     */
    fun collectOutputs(outputList: List<OutputEntry>)
}

package unnamed

interface OutputCollector : BaseListener {
    /**
     * Gets the entries as one list per call rather than individually.
     */
    fun collectOutputs(outputList: List<AudioOutputItem>)
}

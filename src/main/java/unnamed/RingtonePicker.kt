package unnamed

interface RingtonePicker : BaseListener {
    /**
     * A single setter for the ringtone name, besides BaseListener members.
     */
    fun setRingtoneName(ringtoneName: String)
}

package unnamed

interface IndicationProvider2 : IndicationProvider {
    /** Creates an [IndicationInstance] for the given [interactionSource]. */
    fun createIndication(interactionSource: InteractionSource): IndicationInstance

    override fun hashCode(): Int
}

package unnamed

interface TeammateMapper4 {

    /**
     * Builds the display item for a single teammate.
     */
    fun createTeammateItem(teammate: Teammate): TeammateItem?
}

package unnamed

/** The input of GetContactExtract: the extract's id. */
data class GarrotiaExtractByIdInput(val ID: String)

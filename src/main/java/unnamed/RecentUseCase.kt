package unnamed

/** The composer's recent contacts: a number it messages is added to them. */
interface RecentUseCase : ContactAdder

package unnamed

/** Moving a conversation to another of the user's lines, as the composer names it. */
interface BranchOutUseCase : BranchOutRepository

package unnamed

typealias RoamingSelectedUseCase = ServerChecker

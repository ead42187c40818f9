package unnamed

typealias SearchTimezoneUseCase = TimezoneFilter

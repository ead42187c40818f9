package unnamed

import com.garrotia.entity.AvailabilityPreference

/**
 * Gives the older banner view model the banner interactor's availability work.
 */
class BannerHelper(private val availabilityInteractor: AvailabilityInteractor) : BannerController {

    override suspend fun fetchActionBannerStatus() {
        availabilityInteractor.getUserAvailability()
    }

    override suspend fun exitWrapUpTime(remainingTime: Int, location: String) {
        availabilityInteractor.exitWrapUpTime(remainingTime, location)
    }

    // As the newer banner view model does: the banner's action makes the user available.
    override suspend fun toggleAvailability() {
        availabilityInteractor.updateAvailabilityPreference(AvailabilityPreference.ALWAYS_OPENED)
    }
}

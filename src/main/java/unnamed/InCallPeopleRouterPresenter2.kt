package unnamed

import com.garrotia.incall.incallpeople.InCallPeoplePresenter
import com.garrotia.navigation.IRouter

class InCallPeopleRouterPresenter2(
    countryFlagResourceMapper: CountryFlagResourceMapper,
    mapper: TeammateMapper2,
    router: IRouter
) : InCallPeoplePresenter(
    countryFlagResourceMapper,
    mapper,
    router
) {
    /**
     * Back goes to the call-transfer destination. Nothing happens while no view is attached.
     */
    override suspend fun onBack() {
        view?.navigate(R.id.navigation_call_transfer)
    }
}

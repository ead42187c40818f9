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
     * A failed add-to-call request ends here: its error message is shown. Nothing happens while
     * no view is attached.
     */
    override suspend fun onBack() {
        view?.showErrorMessage(R.string.add_to_call_error)
    }
}

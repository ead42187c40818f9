/*
 * Reuses the in-call people presenter, except that going back only shows the transfer-call error
 * on an attached view.
 */
package unnamed

import com.garrotia.incall.incallpeople.InCallPeoplePresenter
import com.garrotia.navigation.IRouter

internal class InCallPeopleRouterPresenter(
    countryFlagResourceMapper: CountryFlagResourceMapper,
    mapper: TeammateMapper2,
    router: IRouter,
) : InCallPeoplePresenter(countryFlagResourceMapper, mapper, router) {

    override suspend fun onBack() {
        view?.showErrorMessage(R.string.transfer_call_error)
    }
}

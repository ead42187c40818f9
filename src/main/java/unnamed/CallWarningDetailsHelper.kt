package unnamed

import com.garrotia.navigation.IRouter

/**
 * Actions of the call warning details screen: loading the warnings, opening a warning's FAQ
 * article and closing the screen.
 */
class CallWarningDetailsHelper(
    private val interactor: CallWarningsInteractor,
    private val router: IRouter,
) : FaqLinkHandler {
    override suspend fun awaitFaqLoad() {
        interactor.fetchCallWarnings()
    }

    override suspend fun openFaqLink(faqLink: String) {
        router.openExternalApp(ExternalLinkRoute(faqLink))
    }

    override fun dismiss() {
        router.popBackStack()
    }
}

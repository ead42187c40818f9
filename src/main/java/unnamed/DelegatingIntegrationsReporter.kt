/*
 * Holds an optional ListView and forwards start, stop and integration reports to it, doing nothing
 * while no delegate is set.
 */
package unnamed

class DelegatingIntegrationsReporter(private val mapper: EntityMapper2): CallInsightPresenter {

    private var delegate: ListView? = null

    fun getDelegate(): ListView? = delegate

    override fun onStart() {
        delegate?.showEmpty()
    }

    override fun onStop() {
        delegate?.showLoading()
    }

    override fun reportIntegrations(integrationsList: List<Integration>) {
        delegate?.let { it ->
            val list = ArrayList<IntegrationViewState>()
            integrationsList.forEach {
                // Integrations the mapper turns into null are skipped, so the shown list can be
                // shorter than the input, or empty.
                mapper.map(it)?.let {it1->
                    list.add(it1)
                }
            }
            it.showItems(list)
        }
    }

    override fun setDelegate(delegate: ListView?) {
        this.delegate = delegate
    }
}

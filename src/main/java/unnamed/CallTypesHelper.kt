package unnamed

/**
 * Turns the call types page's actions into the interactor's, the selected view states into call
 * types.
 */
class CallTypesHelper(
    private val interactor: ICallTypesInteractor,
    private val mapper: LinesMapper,
) : CallTypesController {
    override suspend fun clearAll() = interactor.clear()

    override suspend fun applyCallTypes(callTypes: List<CallTypeViewState>) = interactor.save(mapper.toCallTypes(callTypes))

    override suspend fun loadCallTypes() = interactor.getCallTypes()
}

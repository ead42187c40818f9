/*
 * Holds a select clause's object with its registration, result-processing and
 * cancellation-constructor functions, exposing them through the SelectClause1 properties.
 */
package unnamed

internal class SelectClauseImpl<Q>(
    override val clauseObject: Any,
    regFunc: RegistrationFunction,
    processResFunc: ProcessResultFunction,
    onCancellationConstructor: OnCancellationConstructor
) : SelectClause1<Q> {
    override val regFunc = regFunc as RegistrationFunction
    @Suppress("UNCHECKED_CAST")
    override val onCancellationConstructor = onCancellationConstructor as OnCancellationConstructor
    override val processResFunc = processResFunc
}

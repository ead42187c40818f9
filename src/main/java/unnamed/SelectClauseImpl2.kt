package unnamed

/**
 * Only holds the passed clause functions, and onCancellationConstructor defaults to null.
 */
internal class SelectClauseImpl2<in P, Q>(
    override val clauseObject: Any?,
    override val regFunc: ClauseRegisterFunction /* = (clauseObject: Any, select: SelectInstance<*>, param: Any?) -> Unit */,
    override val processResFunc: ClauseProcessResultFunction /* = (clauseObject: Any, param: Any?, clauseResult: Any?) -> Any? */,
    override val onCancellationConstructor: ClauseOnCancellationConstructor? = null /* = (select: SelectInstance<*>, param: Any?, internalResult: Any?) -> (Throwable, Any?, CoroutineContext) -> Unit */
) : SelectClause2<P, Q>

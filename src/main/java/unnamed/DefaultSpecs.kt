/*
 * Exposes four dispatchers as static properties; floatSpec and offsetSpec are fixed when the
 * object initializes, while spec and rectSpec reread their holders on each access.
 */
package unnamed

object DefaultSpecs {
	@JvmStatic
	val floatSpec: CoroutineDispatcherBase = DefaultDispatcher.instance

	@JvmStatic
	val offsetSpec: CoroutineDispatcherBase = OffsetSpecDispatcher.instance

	@JvmStatic
	val spec: CoroutineDispatcherBase
		get() = SpecDispatcher.instance

	@JvmStatic
	val rectSpec: MainDispatcher
		get() = MainDispatcherHolder.dispatcher
}

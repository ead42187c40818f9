/*
 * Abstract algorithm base that holds an AlgorithmState, exposed to Java as a field.
 */
package unnamed

abstract class KeyStateBase<PublicK : Any, PrivateK : Any, KP>(
	@JvmField val state: AlgorithmState
) : Algorithm

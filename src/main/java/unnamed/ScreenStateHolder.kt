/*
 * Implements Pbkdf2Algorithm with no body of its own, holding an AlgorithmState privately.
 */
package unnamed

class ScreenStateHolder(
    private val state: AlgorithmState,
) : Pbkdf2Algorithm

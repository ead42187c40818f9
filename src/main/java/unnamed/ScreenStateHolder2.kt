/*
 * Internal RsaOaepAlgorithm implementation that only exposes the AlgorithmState it wraps.
 */
package unnamed

internal class ScreenStateHolder2(val state: AlgorithmState): RsaOaepAlgorithm

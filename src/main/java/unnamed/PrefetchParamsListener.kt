/*
 * Extends ParamsListener with a callback that receives DensityScope parameters.
 */
package unnamed

interface PrefetchParamsListener : ParamsListener {
    fun applyParams(params: DensityScope)
}

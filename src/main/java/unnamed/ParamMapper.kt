/*
 * Interface typing a Mapper from P to R, adding no members.
 */
package unnamed

interface ParamMapper<P, R> : Mapper<P, R>

/*
 * Internal interface combining Hu and Su, adding one method that receives a g.
 */
package unnamed

import kotlinx.coroutines.g

internal interface JobConsumer : Hu, Su {

    fun attachJob(job: g)
}

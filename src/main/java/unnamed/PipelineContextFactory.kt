/*
 * Chooses the pipeline context implementation by mode: debug mode builds ktor's
 * DebugPipelineContext with the coroutine context, otherwise DefaultContextualProcessor is built
 * from subject, context and interceptors.
 */
package unnamed

import io.ktor.util.pipeline.DebugPipelineContext
import kotlin.coroutines.CoroutineContext

object PipelineContextFactory {
    @JvmStatic
    fun <TSubject : Any, TContext : Any> createPipelineContext(
        context: TContext,
        interceptors: List<suspend ContextualProcessor<TSubject, TContext>.(TSubject) -> Unit>,
        subject: TSubject,
        coroutineContext: CoroutineContext,
        debugMode: Boolean
    ): ContextualProcessor<TSubject, TContext> {
        return if (debugMode) {
            DebugPipelineContext(context, interceptors, subject, coroutineContext)
        } else {
            // This branch takes subject before context and gets no coroutine context, unlike the
            // debug branch above.
            DefaultContextualProcessor(subject, context, interceptors)
        }
    }
}

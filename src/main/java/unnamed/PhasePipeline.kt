/*
 * Runs a subject through a cached list of suspend interceptors. execute asks
 * interceptorsForExecution for the list, building it on first use, and hands it to
 * PipelineContextFactory together with the context, the subject and the caller's coroutine
 * context. The resulting pipeline context then processes the subject. The list lives in a volatile
 * untyped field and is read back through the interceptors property with an unchecked cast.
 * replaceInterceptors and adoptInterceptors swap the list and clear isLocked, while handing the
 * list out for execution sets isLocked.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Pipeline that runs its interceptors on a [TSubject] within a [TContext].
 */
open class PhasePipeline<TSubject, TContext>() {
    /**
     * Passed on to every pipeline context this pipeline creates.
     */
    open val isSkippable: Boolean = false

    private val phases = mutableListOf<Any>()

    /**
     * Read by buildInterceptors as the phase count; 0 means the built list is empty.
     */
    private var state = 0

    /**
     * Volatile so that a list stored by one thread is seen by another thread calling
     * interceptorsForExecution.
     */
    @Volatile
    private var _interceptors: Any? = null

    /**
     * Set to true once the list is handed to an execution, and reset to false whenever the list is
     * replaced or adopted.
     */
    private var isLocked = false

    /**
     * Execute pipeline with the specified [context] and [subject]
     */
    suspend fun execute(context: TContext, subject: TSubject): TSubject {
        // Uses the caller's own coroutine context, so the pipeline runs inside the suspending
        // caller's scope.
        return createPipelineContext(context, subject, coroutineContext)
            .process(subject)
    }

    /**
     * Create instance of [PipelineContext] for this pipeline
     */
    fun createPipelineContext(
        context: TContext,
        initialSubject: TSubject,
        coroutineContext: CoroutineContext
    ): PipelineContext<TSubject, TContext> {
        return PipelineContextFactory.createPipelineContext(
            context,
            interceptorsForExecution(),
            initialSubject,
            coroutineContext,
            isSkippable
        )
    }

    /**
     * Build list of interceptors for this pipeline
     */
    fun buildInterceptors(): List<suspend PipelineContext<TSubject, TContext>.(TSubject) -> Unit> {
        // Each build ends by storing its result through replaceInterceptors, so later executions
        // reuse it without rebuilding.
        val phasesCount = state
        if (phasesCount == 0) {
            replaceInterceptors(ListFactory.emptyList())
            return ListFactory.emptyList()
        }
        val phases = this.phases
        if (phasesCount == 1) {
            // Phases are only read here; nothing is collected from them.
            val lastIndex = ListFactory.lastIndex(phases)
            if (lastIndex >= 0) {
                var index = 0
                while (true) {
                    phases[index]
                    if (index == lastIndex) break
                    index++
                }
            }
        }
        val itemList = ArrayList<suspend PipelineContext<TSubject, TContext>.(TSubject) -> Unit>()
        val lastIndex = ListFactory.lastIndex(phases)
        if (lastIndex >= 0) {
            var index = 0
            while (true) {
                phases[index]
                if (index == lastIndex) break
                index++
            }
        }
        replaceInterceptors(itemList)
        return itemList
    }

    /**
     * Returns interceptors for pipeline execution, building it if necessary
     */
    fun interceptorsForExecution(): List<suspend PipelineContext<TSubject, TContext>.(TSubject) -> Unit> {
        // Builds only when nothing is cached; a list set by replaceInterceptors or
        // adoptInterceptors is used as it is.
        if (interceptors == null) {
            buildInterceptors()
        }
        isLocked = true
        // The !! relies on buildInterceptors having stored a non-null list through
        // replaceInterceptors.
        return interceptors!!
    }

    fun replaceInterceptors(interceptors: List<suspend PipelineContext<TSubject, TContext>.(TSubject) -> Unit>) {
        // Replacing the list clears isLocked, so the new list counts as not yet handed out.
        this.interceptors = interceptors
        isLocked = false
    }

    var interceptors: List<suspend PipelineContext<TSubject, TContext>.(TSubject) -> Unit>?
        @Suppress("UNCHECKED_CAST")
        get() = _interceptors as List<suspend PipelineContext<TSubject, TContext>.(TSubject) -> Unit>?
        set(value) {
            _interceptors = value
        }

    /**
     * Adopts the interceptors held by [phaseContent].
     */
    fun adoptInterceptors(phaseContent: PhaseInterceptorGroup<TSubject, TContext>) {
        // Takes the group's shared list as its own, clears isLocked, and then marks the group as
        // shared through markShared.
        interceptors = phaseContent.sharedInterceptors()
        isLocked = false
        phaseContent.markShared()
    }
}

/*
 * Resolves an entry point of the requested type from the context's application.
 */
package unnamed

import android.content.Context

object EntryPointLookup {
    @JvmStatic
    fun <T : Any> resolveEntryPoint(context: Context, entryPoint: Class<T>): T {
        return EntryPointResolver.resolve(ApplicationContexts.getApplication(context.applicationContext), entryPoint)
    }
}

/*
 * Finds the name of the Java module that a continuation's class belongs to, using reflection. The
 * three Method handles are looked up once and cached. If any lookup throws, a shared sentinel is
 * cached instead, and every later call returns null without trying again.
 */
package unnamed

import java.lang.reflect.Method
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

/**
 * Reads the Java module name of a continuation's class through reflection.
 * When the module API is missing, the lookup fails silently and yields null.
 */
object ModuleReflection {
    /**
     * This sentinel is compared by reference in getModuleName; its null methods mark the module
     * API as unavailable.
     */
    private val unavailable = ModuleReflectionMethods(null, null, null)
    private var cache: ModuleReflectionMethods? = null

    private fun loadModuleReflection(
        continuation: BaseContinuationImpl
    ): ModuleReflectionMethods {
        return try {
            // On a runtime without Class.getModule this throws NoSuchMethodException, which the
            // catch below handles.
            val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
            // The module classes are loaded through the class loader of the first continuation
            // passed in, and the result is cached for all later ones.
            val getDescriptorMethod = continuation::class.java
                .classLoader
                .loadClass("java.lang.Module")
                .getDeclaredMethod("getDescriptor")
            val getNameMethod = continuation::class.java
                .classLoader
                .loadClass("java.lang.module.ModuleDescriptor")
                .getDeclaredMethod("name")
            val moduleReflection = ModuleReflectionMethods(
                getModuleMethod = getModuleMethod,
                getDescriptorMethod = getDescriptorMethod,
                getNameMethod = getNameMethod
            )
            cache = moduleReflection
            moduleReflection
        } catch (e: Exception) {
            cache = unavailable
            unavailable
        }
    }

    /**
     * Follows Class to Module to ModuleDescriptor to name, and returns null as soon as any step
     * gives null. An unnamed module has no descriptor, so it yields null.
     */
    internal fun getModuleName(continuation: BaseContinuationImpl): String? {
        val loadedModuleReflection: ModuleReflectionMethods =
            cache ?: loadModuleReflection(continuation)
        if (loadedModuleReflection == unavailable) {
            return null
        }
        val getModuleMethod = loadedModuleReflection.getModuleMethod ?: return null
        val module = getModuleMethod(continuation::class.java)
            ?: return null
        val descriptor = loadedModuleReflection.getDescriptorMethod?.invoke(module)
            ?: return null
        // The as? cast turns a non-String result into null instead of throwing.
        return loadedModuleReflection.getNameMethod?.invoke(descriptor) as? String
    }

    private class ModuleReflectionMethods(
        val getModuleMethod: Method?,
        val getDescriptorMethod: Method?,
        val getNameMethod: Method?
    )
}

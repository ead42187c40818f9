package unnamed

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.safeClassLoader

/**
 * Values are weak, so a cached ModuleData can be collected; a cleared reference counts as absent.
 */
private val cache: ConcurrentMap<ClassLoaderKey, WeakReference<ModuleData>> = ConcurrentHashMap()

internal fun Class<*>.getKotlinModuleData(): ModuleData {
    val classLoader = safeClassLoader
    val weakClassLoader = ClassLoaderKey(classLoader)

    // The two-argument remove deletes only if the entry is still this stale reference, so a value
    // stored concurrently survives.
    cache[weakClassLoader]?.let { instance ->
        instance.get()?.let {
            // Cache entry exists and instance hasn't been garbage collected, return it.
            return it
        }

        // Remove a stale entry for the garbage collected instance.
        cache.remove(weakClassLoader, instance)
    }

    // The registry will only contain a single instance per unique classloader.
    val moduleData = ModuleData.create(classLoader)

    try {
        // Loops until either this value is stored or a live value from another thread is found.
        while (true) {
            // Atomic update of the cache entry that will perform either of:
            // 1. If entry doesn't exist, it will successfully add the value and return.
            // 2. If entry already exists, it will keep its current value, return the current value
            val newValue = WeakReference(moduleData)
            val entry = cache.putIfAbsent(weakClassLoader, newValue) ?: return moduleData
            entry.get()?.let {
                // A live value for this classloader is already stored, return it.
                return it
            }
            // The entry got garbage collected between getting the current value to perform the atomic update
            // Clear the entry and try again.
            cache.remove(weakClassLoader, entry)
        }
    } finally {
        // Runs on every exit, including returns from inside the loop, so the key stops referencing
        // the loader.
        weakClassLoader.loaderReference = null
    }
}

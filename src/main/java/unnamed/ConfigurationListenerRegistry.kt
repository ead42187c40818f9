package unnamed

import android.content.res.Configuration

/**
 * Interface managing the subscription of [Configuration] changes
 */
interface ConfigurationListenerRegistry {

    /**
     * Add a listener for configuration change
     *
     * @param listener the listener
     */
    fun addConfigurationListener(listener: Listener<Configuration>)

    /**
     * Removes a listener for configuration change
     *
     * @param listener the listener to remove
     */
    fun removeConfigurationListener(listener: Listener<Configuration>)
}

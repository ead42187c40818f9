/*
 * Forwards session start and end to the sensor service's onShow and onHide.
 */
package unnamed

class SensorLifecycleAdapter(private val sensorService: LifecycleCallbacks4) : SessionLifecycleListener {

    override fun onSessionStart() {
        sensorService.onShow()
    }

    override fun onSessionEnd() {
        sensorService.onHide()
    }
}

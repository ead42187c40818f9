/*
 * Checks that InAppUpdateHandler chooses the update type from the mandatory flag and passes it to
 * the gateway.
 */
package unnamed

import com.garrotia.domain.repository.IInAppUpdateGateway
import com.garrotia.domain.repository.IInAppUpdateGateway.UpdateType
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class InAppUpdateHandlerTest {

    @Test
    fun anOptionalUpdateIsSoftAndAMandatoryOneForced() {
        val started = mutableListOf<UpdateType>()
        // A hand-written gateway records each update type it is asked to start, in call order.
        val gateway = object : IInAppUpdateGateway {
            override fun checkForUpdate() = Unit
            override fun startUpdate(updateType: UpdateType) { started += updateType }
        }
        // A dynamic proxy answers every analytics call with null, so those calls have no effect
        // here.
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsGateway::class.java)) { _, _, _ -> null } as AnalyticsGateway
        val handler = InAppUpdateHandler(gateway, analytics)

        runBlocking {
            handler.performUpdate(isMandatoryUpdate = false)
            handler.performUpdate(isMandatoryUpdate = true)
        }

        // The optional call comes first, so the list reads SOFT then FORCE.
        assertEquals(listOf(UpdateType.SOFT_UPDATE, UpdateType.FORCE_UPDATE), started)
    }
}

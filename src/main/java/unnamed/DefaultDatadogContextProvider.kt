/*
 * Supplies a fixed Datadog context built from constants: the US1 site, empty text fields, zeroed
 * clock values, a process state of true, generic network and device types, no user details and
 * tracking consent not granted.
 */
package unnamed

import com.datadog.android.DatadogSite
import com.datadog.android.api.context.DeviceType
import com.datadog.android.api.context.NetworkInfo
import com.datadog.android.privacy.TrackingConsent

class DefaultDatadogContextProvider : ContextProvider {

    override fun getContext(): AppContext {
        // The arguments are positional, so their order must match the AppContext constructor;
        // reordering them would silently move values between the same-typed string slots.
        return AppContext(
            DatadogSite.US1,
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ClockInfo(0L, 0L, 0L, 0L),
            ProcessState(true),
            NetworkInfo(NetworkInfo.Connectivity.NETWORK_OTHER, null, null, null, null, null, null),
            DeviceDetails(
                "", "", "", DeviceType.OTHER,
                "", "", "", "",
                "", null, LocaleInfo(emptyList(), "", "")
            ),
            UserDetails(null, null, null, null, emptyMap()),
            null,
            TrackingConsent.NOT_GRANTED,
            null,
            emptyMap(),
        )
    }
}

package unnamed

import com.datadog.android.trace.TracingHeaderType
import java.util.Locale

/**
 * Holds a [Map] where [String] keys represent the hosts names and [Set] of [TracingHeaderType]
 * values represent the header types that should be added.
 */
internal class HostTracingHeaderTypes(hosts: Map<String, Set<TracingHeaderType>>) {
    /**
     * Hosts are lowercased with Locale.US, so the keys do not depend on the device's default
     * locale.
     */
    var headerTypesByHost: Map<String, Set<TracingHeaderType>> =
        hosts.entries.associate {
            it.key.lowercase(Locale.US) to it.value
        }

    fun mergeHeaderTypes(hostsWithHeaderTypes: Map<String, Set<TracingHeaderType>>) {
        // Map addition replaces, not unions: a host already present takes only the new set.
        headerTypesByHost = headerTypesByHost +
            hostsWithHeaderTypes.entries.associate {
                it.key.lowercase(Locale.US) to it.value
            }
    }
}

/*
 * Immutable value pairing an integration type with a description and an optional link.
 */
package unnamed

import com.garrotia.entity.IntegrationType

data class IntegrationTitle(val link: String?, val description: String, val type: IntegrationType)

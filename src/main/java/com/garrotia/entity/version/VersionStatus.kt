/*
 * Enumerates four status values for a version, from OK to OBSOLETE.
 */
package com.garrotia.entity.version

enum class VersionStatus {
    OK,
    DEPRECATED,
    OS_DEPRECATED,
    OBSOLETE
}

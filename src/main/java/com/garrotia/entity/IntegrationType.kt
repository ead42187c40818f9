/*
 * Where contacts come from: the device or a remote CRM.
 */
package com.garrotia.entity

enum class IntegrationType {
    LOCAL_CONTACT, REMOTE_CRM
}

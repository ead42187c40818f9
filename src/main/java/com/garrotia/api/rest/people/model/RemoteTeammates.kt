/*
 * Lists RemoteTeammate records; contacts has no annotation, so it binds to its JSON key by
 * property name.
 */
package com.garrotia.api.rest.people.model

data class RemoteTeammates(val contacts: List<RemoteTeammate>)

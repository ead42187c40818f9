package com.garrotia.service.api.model.contact

/**
 * contacts carries no SerializedName key, unlike the other models here.
 */
data class RemoteTeammates(val contacts: List<RemoteTeammate>)

package com.garrotia.service.api.model.contact

/**
 * contacts carries no uc5 key, unlike the other models here.
 */
data class RemoteTeammates(val contacts: List<RemoteTeammate>)

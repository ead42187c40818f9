/*
 * Implements PeopleDataSource on top of RemotePeopleService and returns ApiResult values. Each
 * method makes its call inside try and turns an IOException into ApiErrors.fromException. It then
 * maps a non-null body to Success, or passes the response to ApiErrors.fromResponse. Contact
 * writes go through contactMapper in both directions.
 */
package com.garrotia.api.rest.people

import unnamed.GarrotiaContact
import unnamed.ApiErrors
import unnamed.ApiResult
import unnamed.Contact
import unnamed.ContactMapper
import unnamed.PeopleDataSource
import unnamed.RemotePeopleService
import unnamed.Teammate
import unnamed.TeammateMapper
import java.io.IOException

internal class RemotePeopleDataSource(
  private val teammateMapper: TeammateMapper,
  private val service: RemotePeopleService,
  private val contactMapper: ContactMapper
) : PeopleDataSource {

  override suspend fun getTeammates(): ApiResult<List<Teammate>> {
    // Only IOException is caught; any other exception from the service reaches the caller.
    val response = try {
      service.getTeammates()
    } catch (e: IOException) {
      return ApiErrors.fromException(e)
    }
    return response.body()?.let { body ->
      val list = body.contacts.mapNotNull(teammateMapper::toDomain)
      ApiResult.Success(list)
    } ?: ApiErrors.fromResponse(response)
  }

  override suspend fun updateGarrotiaContact(
    garrotiaContactId: String,
    contact: Contact
  ): ApiResult<GarrotiaContact> {
    val response = try {
      // The mapping runs inside the try, but only an IOException it throws becomes an error
      // result.
      val request = contactMapper.toRemote(contact)
      service.updateContact(garrotiaContactId, request)
    } catch (e: IOException) {
      return ApiErrors.fromException(e)
    }
    return response.body()?.let { body ->
      val domain = contactMapper.toDomain(body)
      ApiResult.Success(domain)
    } ?: ApiErrors.fromResponse(response)
  }

  override suspend fun createGarrotiaContact(
    userId: Int,
    contact: Contact
  ): ApiResult<GarrotiaContact> {
    val response = try {
      val request = contactMapper.toRemote(contact)
      service.createContact(userId, request)
    } catch (e: IOException) {
      return ApiErrors.fromException(e)
    }
    return response.body()?.let { body ->
      val domain = contactMapper.toDomain(body)
      ApiResult.Success(domain)
    } ?: ApiErrors.fromResponse(response)
  }

  override suspend fun deleteContact(garrotiaContactId: String): ApiResult<Unit> {
    val response = try {
      service.deleteContact(garrotiaContactId)
    } catch (e: IOException) {
      return ApiErrors.fromException(e)
    }
    // The body is never read here; a successful status alone yields Success(Unit).
    return if (response.isSuccessful) {
      ApiResult.Success(Unit)
    } else {
      ApiErrors.fromResponse(response)
    }
  }
}

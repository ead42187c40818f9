/*
 * Manages prerecorded voicemail messages over GraphQL through Apollo: it lists, creates, renames,
 * sets as default and deletes them, and requests a presigned upload URL, returning each outcome as
 * an ApiResult. Each method gets an ApolloClient from the provider, runs one operation, and then
 * checks the response in a fixed order. It looks first at a transport exception, then at the
 * success fragment, then at typed error fragments, and falls back to a FORMAT failure built from
 * the GraphQL error messages. Two shared helpers turn the server's typed error fragments into
 * domain exceptions with a NETWORK reason, and the mapper turns fragments into domain models.
 */
package com.garrotia.service.apigraphql.voicemaildrop

import com.garrotia.api.graphql.CreatePrerecordedMessageMutation
import com.garrotia.api.graphql.DeletePrerecordedMessageMutation
import com.garrotia.api.graphql.GeneratePrerecordedMessageUrlMutation
import com.garrotia.api.graphql.GetPrerecordedMessagesQuery
import com.garrotia.api.graphql.UpdatePrerecordedMessageMutation
import com.garrotia.entity.FailureReason
import com.garrotia.entity.voicemaildrop.MaximumConfirmedPrerecordedMessagesReachedException
import com.garrotia.entity.voicemaildrop.ResourceNotFoundException
import com.garrotia.service.apigraphql.toFailureResult
import com.apollographql.apollo.ApolloClient
import unnamed.ApiResult
import unnamed.ApiResult.ApiError
import unnamed.CreatePrerecordedMessageInput
import unnamed.DeletePrerecordedMessageInput
import unnamed.GeneratePrerecordedMessageUrlInput
import unnamed.MaximumConfirmedPrerecordedMessagesReachedExceptionFragment
import unnamed.PresignedMediaUrl
import javax.inject.Provider
import unnamed.RemoteMediaMapper
import unnamed.ResourceNotFoundExceptionFragment
import unnamed.UpdatePrerecordedMessageInput
import unnamed.VoicemailDropDataSource
import unnamed.VoicemailMessage
import unnamed.failure
import unnamed.success
import com.apollographql.apollo.api.Optional

/**
 * The client comes through a Provider, and get() is called on every request instead of keeping one
 * instance in a field.
 */
class RemoteVoicemailDropDataSource(
  private val apolloClient: Provider<ApolloClient>,
  private val mapper: RemoteMediaMapper
) : VoicemailDropDataSource {

  /**
   * A null isDefault or name is left out of the input (Optional.Absent), so the server keeps its
   * value.
   */
  override suspend fun updateRecordedVoicemail(
    id: String,
    isDefault: Boolean?,
    name: String?
  ): ApiResult<VoicemailMessage> {

    val response = apolloClient
      .get()
      .mutation(
        UpdatePrerecordedMessageMutation(
          UpdatePrerecordedMessageInput(
            id = id,
            isDefault = Optional.presentIfNotNull(isDefault),
            name = Optional.presentIfNotNull(name)
          )
        )
      ).execute()

    // Each fragment accessor is null unless the returned object matches that fragment's type, so
    // data and error show which kind of result the server sent.
    val apolloResponse = response.data?.updatePrerecordedMessage
    val data = apolloResponse?.prerecordedMessageFragment
    val error = apolloResponse?.resourceNotFoundExceptionFragment

    // The exception is checked first because data is usually absent when it is set. Data comes
    // before error, so a success fragment wins if both are present. With no errors list, both
    // messages end in "Unknown GraphQL error".
    return when {
      response.exception != null -> response.exception!!.toFailureResult()
      data != null -> success(mapper.toMedia(data))
      error != null -> resourceNotFoundFailure(error)
      else -> failure(
        IllegalArgumentException(
          "Can't update voicemail message: ${response.errors?.joinToString { it.message } ?: "Unknown GraphQL error"}"
        ),
        "Can't update voicemail message: ${response.errors?.joinToString { it.message } ?: "Unknown GraphQL error"}",
        FailureReason.FORMAT
      )
    }
  }

  override suspend fun deleteRecordedVoicemail(
    id: String
  ): ApiResult<String> {

    val response = apolloClient
      .get()
      .mutation(
        mutation = DeletePrerecordedMessageMutation(
          input = DeletePrerecordedMessageInput(
            id = id
          )
        )
      ).execute()

    val apolloResponse = response.data?.deletePrerecordedMessage
    val data = apolloResponse?.onDeletedPrerecordedMessage
    val error = apolloResponse?.resourceNotFoundExceptionFragment

    // Same ordering as the update: exception, then success, then not-found, then a generic FORMAT
    // failure.
    return when {
      response.exception != null -> response.exception!!.toFailureResult()
      // The server's deleted-message fragment is only checked for presence; the result carries the
      // id the caller passed in.
      data != null -> success(id)
      error != null -> resourceNotFoundFailure(error)
      else -> failure(
        IllegalArgumentException(
          "Can't delete voicemail message: ${response.errors?.joinToString { it.message } ?: "Unknown GraphQL error"}"
        ),
        "Can't delete voicemail message: ${response.errors?.joinToString { it.message } ?: "Unknown GraphQL error"}",
        FailureReason.FORMAT
      )
    }
  }

  override suspend fun createRecordedVoicemail(
    name: String,
    duration: Long,
    key: String,
    isDefault: Boolean?
  ): ApiResult<VoicemailMessage> {
    // The duration comes in milliseconds and is divided by 1000.0 as a floating value, so 1500
    // becomes 1.5 seconds and no fraction is lost. A null isDefault is sent as Optional.Absent.
    val response = apolloClient
      .get()
      .mutation(
        CreatePrerecordedMessageMutation(
          CreatePrerecordedMessageInput(
            // milliseconds to seconds
            durationInSeconds = duration / 1000.0,
            isDefault = Optional.presentIfNotNull(isDefault),
            key = key,
            name = name,
          )
        )
      ).execute()

    val apolloResponse = response.data?.createPrerecordedMessage
    val data = apolloResponse?.prerecordedMessageFragment
    val resourceNotFoundError = apolloResponse?.resourceNotFoundExceptionFragment
    val maxMessagesError = apolloResponse?.maximumConfirmedPrerecordedMessagesReachedExceptionFragment

    // Create can fail with either typed error; a not-found fragment is reported before a
    // maximum-reached fragment.
    return when {
      response.exception != null -> response.exception!!.toFailureResult()
      data != null -> success(mapper.toMedia(data))
      resourceNotFoundError != null -> resourceNotFoundFailure(resourceNotFoundError)
      maxMessagesError != null -> maxMessagesReachedFailure(maxMessagesError)
      else -> failure(
        IllegalArgumentException(
          "Can't create voicemail message: ${response.errors?.joinToString { it.message } ?: "Unknown GraphQL error"}"
        ),
        "Can't create voicemail message: ${response.errors?.joinToString { it.message } ?: "Unknown GraphQL error"}",
        FailureReason.FORMAT
      )
    }
  }

  override suspend fun getRecordedVoicemails(): ApiResult<List<VoicemailMessage>> {
    val response = apolloClient
      .get()
      .query(
        query = GetPrerecordedMessagesQuery()
      ).execute()

    val exception = response.exception
    // An empty list from the server is a success with an empty list; only a null
    // prerecordedMessages field gives the FORMAT failure. Here the exception text ("fetch failed")
    // differs from the failure message ("can't be fetched").
    return when {
      exception != null -> exception.toFailureResult()
      else -> response.data?.prerecordedMessages?.map {
        mapper.toMedia(it.prerecordedMessageFragment)
      }?.let { success(it) } ?: failure(
        error = IllegalArgumentException(
          "Voicemail messages fetch failed: ${response.errors?.joinToString { it.message } ?: "Unknown GraphQL error"}"
        ),
        message = "Voicemail messages can't be fetched: ${response.errors?.joinToString { it.message } ?: "Unknown GraphQL error"}",
        reason = FailureReason.FORMAT
      )
    }
  }

  /**
   * fileSize is passed to the input as an Int through toInt(); the URL data is turned into a
   * PresignedMediaUrl by the mapper.
   */
  override suspend fun generateVoicemailMessageUrl(fileName: String, fileSize: Long, mimeType: String): ApiResult<PresignedMediaUrl> {
    val response = apolloClient
      .get()
      .mutation(
        mutation = GeneratePrerecordedMessageUrlMutation(
          input = GeneratePrerecordedMessageUrlInput(
            fileName = fileName,
            fileSizeInBytes = fileSize.toInt(),
            mimeType = mimeType
          )
        )
      ).execute()

    val apolloResponse = response.data?.generatePrerecordedMessageUrl
    val data = apolloResponse?.onPrerecordedMessageUrl
    val error = apolloResponse?.maximumConfirmedPrerecordedMessagesReachedExceptionFragment

    // Only the maximum-reached error is checked here; a not-found reply falls through to the
    // generic FORMAT failure.
    return when {
      response.exception != null -> response.exception!!.toFailureResult()
      data != null -> success(mapper.toPresignedMediaUrl(data))
      error != null -> maxMessagesReachedFailure(error)
      else -> failure(
        IllegalArgumentException(
          "Can't generate voicemail url: ${response.errors?.joinToString { it.message } ?: "Unknown GraphQL error"}"
        ),
        "Can't generate voicemail url: ${response.errors?.joinToString { it.message } ?: "Unknown GraphQL error"}",
        FailureReason.FORMAT
      )
    }
  }

  /**
   * Builds the failure from the server fragment, copying its code and message into the exception
   * and reusing the message as the failure text. It is tagged NETWORK rather than FORMAT because
   * the server answered with a well-formed typed error.
   */
  fun maxMessagesReachedFailure(
    data: MaximumConfirmedPrerecordedMessagesReachedExceptionFragment
  ): ApiError = failure(
    error = MaximumConfirmedPrerecordedMessagesReachedException(
      code = data.code,
      message = data.message
    ),
    message = data.message,
    reason = FailureReason.NETWORK
  )

  /**
   * Like the maximum-reached helper, but it also copies the fragment's resource field into the
   * exception so callers can tell what was missing.
   */
  fun resourceNotFoundFailure(
    data: ResourceNotFoundExceptionFragment
  ): ApiError = failure(
    error = ResourceNotFoundException(
      code = data.code,
      message = data.message,
      resource = data.resource
    ),
    message = data.message,
    reason = FailureReason.NETWORK
  )

  companion object
}

/*
 * Implements the messaging repository on top of the Apollo client: it registers and unregisters
 * push devices, requests presigned media upload URLs and sends WhatsApp messages. Each call
 * resolves the lazily injected client with `get()`. The device calls only log thrown errors. The
 * upload and send paths check three things in order: the transport exception, then missing data,
 * then the typed payload. They turn each outcome into an `ApiResult` success or failure.
 */
package com.garrotia.service.apigraphql.messaging

import com.garrotia.api.graphql.GenerateMediaUrlsMutation
import com.garrotia.api.graphql.RegisterPushMessageMutation
import com.garrotia.api.graphql.SendMessageMutation
import com.garrotia.api.graphql.UnregisterPushMessageMutation
import com.garrotia.api.graphql.type.DevicePlatform
import com.garrotia.api.graphql.type.LimitTypeError
import com.garrotia.entity.FailureReason
import com.garrotia.entity.conversation.InvalidPhoneNumberException
import com.garrotia.entity.conversation.LimitType
import com.garrotia.entity.conversation.LineExceededMessageLimitException
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.LocalAttachment
import com.garrotia.entity.workspace.MessagingChannel
import com.garrotia.service.apigraphql.GqlError
import com.garrotia.service.apigraphql.hasGqlError
import com.garrotia.service.apigraphql.toFailureResult
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import unnamed.GenerateMessagingMediaUrlsInput
import com.apollographql.apollo.api.Error
import unnamed.Logger
import unnamed.WorkspaceMessage
import unnamed.MessageMapper
import unnamed.MessagingRepository
import unnamed.PresignedMediaUrl
import dagger.Lazy
import unnamed.RegisterPushDeviceInput
import unnamed.ApiResult
import unnamed.ResultMapper
import unnamed.SendMessageV2Input
import unnamed.failure
import unnamed.toOptional
import unnamed.success

/**
 * Wrapped in dagger `Lazy`, so the client is not resolved until the first call that needs it.
 */
public class RemoteMessagingDataSource(
    private val apolloClient: Lazy<ApolloClient>,
    private val mapper: MessageMapper,
    private val mediaMapper: ResultMapper,
    private val logger: Logger,
) : MessagingRepository {

    override suspend fun registerDevice(deviceToken: String) {
        val mutation = RegisterPushMessageMutation(
            RegisterPushDeviceInput(
                devicePlatform = DevicePlatform.android,
                deviceUniqueToken = deviceToken,
            )
        )
        // The response is not inspected; any thrown error is logged and swallowed, so the caller
        // learns nothing about the outcome.
        try {
            apolloClient.get().mutation(mutation).execute()
        } catch (e: Throwable) {
            logger.error(throwable = e)
        }
    }

    override suspend fun unregisterDevice(deviceToken: String) {
        // Builds the same input type as registration, just wrapped in the unregister mutation.
        val mutation =
            UnregisterPushMessageMutation(
                RegisterPushDeviceInput(
                    devicePlatform = DevicePlatform.android,
                    deviceUniqueToken = deviceToken,
                )
            )
        try {
            apolloClient.get().mutation(mutation).execute()
        } catch (e: Throwable) {
            logger.error(throwable = e)
        }
    }

    override suspend fun uploadAttachments(
        channel: MessagingChannel,
        lineId: LineId,
        medias: List<LocalAttachment>,
    ): ApiResult<List<PresignedMediaUrl>> {
        val mutation = GenerateMediaUrlsMutation(
            GenerateMessagingMediaUrlsInput(
                channel = mapper.mapChannel(channel).toOptional(),
                lineID = lineId.asString(),
                metadata = mediaMapper.mapAttachments(medias),
            )
        )

        // The transport check comes before the data check, so a network failure is reported
        // through `toFailureResult` rather than as a GraphQL error.
        val response = apolloClient.get().mutation(mutation).execute()

        // Check for transport errors first
        response.exception?.let { exception ->
            return exception.toFailureResult()
        }

        // Check for GraphQL errors in the response
        val responseData = response.data?.generateMessagingMediaUrls
        if (responseData == null) {
            // Joins the error messages with ", ", so errors "A" and "B" give "A, B". With no error
            // list, it falls back to the fixed text.
            val errorMessage =
                response.errors?.joinToString { it.message } ?: "Unknown GraphQL error"
            return failure(
                IllegalArgumentException("Failed to generate media URLs: $errorMessage"),
                "Error while getting the media URLs: $errorMessage",
            )
        }

        // Success case - map the presigned URLs
        return responseData.presignedMediaUrlDetails?.takeIf { it.isNotEmpty() }?.let { urls ->
            success(mediaMapper.mapUrls(urls))
        } ?: failure(mediaMapper.mapError(responseData.error), "Error while getting the media URLs")
    }

    override suspend fun sendWhatsAppMessage(
        lineId: LineId,
        externalNumber: String,
        text: String?,
        mediaKeys: List<String>?,
        template: ComposedMessage.WhatsAppTemplate?,
        channel: MessagingChannel,
    ): ApiResult<WorkspaceMessage> {
        val input = SendMessageV2Input(
            channel = mapper.mapChannel(channel).toOptional(),
            externalNumber = externalNumber,
            lineID = lineId.asString(),
            mediaKeys = mediaKeys.toOptional(),
            template = template?.let { mapper.mapTemplate(it) }.toOptional(),
            text = text.toOptional(),
        )
        val mutation = SendMessageMutation(input)
        val response = apolloClient.get().mutation(mutation).execute()

        // Check for transport errors first
        response.exception?.let { exception ->
            return exception.toFailureResult()
        }

        // Check for GraphQL errors in the response
        val responseData = response.data
        // Missing data is handed to `mapErrors`, with the external number used only in the failure
        // message.
        if (responseData == null) {
            return mapErrors(response.errors, externalNumber)
        }

        return mapSendResponse(response)
    }

    /**
     * A validation error becomes `InvalidPhoneNumberException`. Every other case, including a null
     * error list, becomes the generic failure.
     */
    public fun mapErrors(errors: List<Error>?, phoneNumber: String): ApiResult.Failure = when {
        errors.hasGqlError(GqlError.VALIDATION_ERROR) ->
            failure(
                "Messaging Validation gql error for number $phoneNumber",
                InvalidPhoneNumberException(),
            )

        else -> failure("No errors provided for messaging")
    }

    /**
     * A local overload that always tags the failure as FORMAT. When no error is given, it wraps
     * the message in an `IllegalArgumentException`.
     */
    public fun failure(message: String, error: Throwable = IllegalArgumentException(message)): ApiResult.Failure =
        failure(error, message, FailureReason.FORMAT)

    public fun mapSendResponse(response: ApolloResponse<SendMessageMutation.Data>): ApiResult<WorkspaceMessage> {
        val message1 = response.data?.sendMessageV2?.onSendMessageV2Output
        // If `mapMessage` yields null, the inner `return` exits the whole function with a failure,
        // skipping the error branch.
        return message1
            ?.let { success(mapper.mapMessage(it) ?: return failure("Message can't be null")) }
            ?: run {
                val error = response.data?.sendMessageV2?.onSendMessageV2Error
                if (error != null) {
                    failure(
                        "Message limit exceeded: ${error.message}",
                        LineExceededMessageLimitException(
                            when (error.limitType) {
                                // Maps "hour" to HOURLY and "month" to MONTHLY; any other limit
                                // type falls through to DAILY.
                                LimitTypeError.hour -> LimitType.HOURLY
                                LimitTypeError.month -> LimitType.MONTHLY
                                else -> LimitType.DAILY
                            }
                        )
                    )
                } else {
                    // Reached when the payload is neither the output variant nor the error
                    // variant, or when data is absent.
                    failure("Message can't be null")
                }
            }
    }

    public companion object
}

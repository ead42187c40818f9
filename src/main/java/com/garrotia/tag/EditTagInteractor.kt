/*
 * Implements the call-tag gateway and the company-tag use case on top of the repositories.
 * Updating tags takes two steps: the tags are first sent through tagRepository.addTags, and only
 * if that succeeds are they applied through callItemActionRepository. The call returned from that
 * second step is reported to analytics and then returned. Both read methods log failures and fall
 * back to an empty list.
 */
package com.garrotia.tag

import javax.inject.Inject
import unnamed.Call3 as Call
import com.garrotia.repository.CallItemActionRepository
import unnamed.CallRepository
import unnamed.CompanyTagsUseCase
import unnamed.CallTagGateway
import unnamed.CallTagRepository
import unnamed.CallTextAnalyticsTracker
import unnamed.Logger
import unnamed.ApiResult
import unnamed.Tag
import unnamed.copy
import unnamed.getOrNull
import unnamed.toFailureException
import unnamed.logThrowableWithDefaults

class EditTagInteractor @Inject constructor(
  private val tagRepository: CallTagRepository,
  private val callRepository: CallRepository,
  private val callItemActionRepository: CallItemActionRepository,
  private val analyticsGateway: CallTextAnalyticsTracker,
  private val logger: Logger
) : CallTagGateway, CompanyTagsUseCase {

  override suspend fun updateCallTags(
    callId: Long,
    tags: List<Tag>,
    isMandatoryTagging: Boolean,
    screen: String
  ): Call? {
    val updateTagsResult = tagRepository.addTags(
      callId = callId.toString(),
      tags = tags,
      isMandatoryTagging = isMandatoryTagging,
    )

    // If addTags fails, the method returns null at the end without logging and skips the second
    // step.
    if (updateTagsResult is ApiResult.Success) {
      val result = callItemActionRepository.updateCallTags(
        callId = callId,
        tags = tags,
      )

      return if (result is ApiResult.Success) {
        result.value.also {
          // Analytics is recorded only when both steps succeed, and it is tagged with the calling
          // screen.
          analyticsGateway.trackTagAdded(
            call = it,
            fromScreen = screen,
          )
        }
      } else {
        // Any result that is not Success is cast to Failure, logged, and turned into a null
        // return.
        logger.logThrowableWithDefaults((result as ApiResult.Failure).toFailureException())
        null
      }
    }

    return null
  }

  override suspend fun getCallTags(callId: Long): List<Tag> {
    // A failed fetch is logged, and a missing call or missing tags become an empty list before
    // copy runs.
    return callRepository.getCall(id = callId).onFailure {
      logger.logThrowableWithDefaults(it.toFailureException())
    }.getOrNull()?.tags.orEmpty().copy()
  }

  override suspend fun getCompanyTags(): List<Tag> {
    // Here copy runs before orEmpty, so a failure yields the empty list without copying.
    return tagRepository.getCompanyTags().onFailure {
      logger.logThrowableWithDefaults(it.toFailureException())
    }.getOrNull()?.copy().orEmpty()
  }
}

/*
 * Implements the calling-preference use cases over the session settings, the user repository, the
 * wrap-up-time store, feature flags, phone-number utilities and analytics. Reading or updating the
 * wrap-up time first needs a current user and returns null without one. An update is tracked in
 * analytics only when the store reports success. Resetting the phone number is tracked as a
 * carrier network event.
 */
package com.garrotia.preferences.calling

import com.garrotia.entity.PhoneNumberLabel
import unnamed.AnalyticsGateway
import unnamed.AppSettings as AppSessionRepository
import unnamed.CarrierSettingUseCase
import unnamed.EnabledFlagStore
import unnamed.FeatureFlag
import unnamed.FeatureFlagRepository
import unnamed.CarrierNetworkEventInput
import unnamed.PhoneNumberInput
import unnamed.PhoneNumberUtils
import unnamed.UpdateWrapUpTimeUseCase
import unnamed.FetchWrapUpTimeUseCase
import unnamed.VoicemailDropAvailabilityUseCase
import unnamed.UserRepository as UserDataStoreGateway
import unnamed.UserApi2 as UserWrapUpTimeDataStoreGateway
import unnamed.WrapUpTime
import unnamed.getOrNull
import unnamed.onSuccess

class CallingInteractor(
    private val userRepository: UserDataStoreGateway,
    private val wrapUpTimeRepository: UserWrapUpTimeDataStoreGateway,
    private val analyticsGateway: AnalyticsGateway,
    private val featureFlag: FeatureFlagRepository,
    private val sessionRepository: AppSessionRepository,
    private val phoneNumberGateway: PhoneNumberUtils
) : VoicemailDropAvailabilityUseCase,
    UpdateWrapUpTimeUseCase, FetchWrapUpTimeUseCase,
    CarrierSettingUseCase,
    EnabledFlagStore {
    /**
     * The user name is read before the number is changed, and the analytics event is built from
     * it.
     */
    override suspend fun resetPhoneNumber() {
        val userName = sessionRepository.getUserName()
        sessionRepository.setPhoneNumber(phoneNumber = "")
        analyticsGateway.trackCallEvent(CarrierNetworkEventInput(userName))
    }

    override suspend fun isEnabled(): Boolean {
        return sessionRepository.isSoundEnabled()
    }

    override suspend fun getUserName(): String = sessionRepository.getUserName()

    override suspend fun updateWrapUpTime(
        minutes: Int,
        seconds: Int
    ): WrapUpTime? {
        // Built before the user lookup, but when there is no current user the method returns null
        // without calling the store or analytics.
        val wrapUpTime = WrapUpTime(
            minutes,
            seconds
        )
        val user = userRepository.getCurrentUser() ?: return null
        val result = wrapUpTimeRepository.updateWrapUpTime(
            user.userId.toString(),
            wrapUpTime
        )
        // Analytics sees only successful writes. For example, updateWrapUpTime(1, 30) returns
        // WrapUpTime(1, 30) on success and null on failure.
        result.onSuccess { analyticsGateway.trackWrapUpTime(wrapUpTime) }
        return wrapUpTime.takeIf { result.isSuccess }
    }

    override suspend fun fetchWrapUpTime(): WrapUpTime? {
        val user = userRepository.getCurrentUser() ?: return null
        // getOrNull turns a failed fetch into null, so callers cannot tell a failed fetch from a
        // missing user.
        return wrapUpTimeRepository.getWrapUpTime(user.userId.toString()).getOrNull()
    }

    /**
     * If validation fails, countryCode is null and that null is passed to formatForDialing. The
     * label is always OTHER.
     */
    override suspend fun getPhoneNumberInput(): PhoneNumberInput {
        val phoneNumber = sessionRepository.getUserName()
        val countryCode: String? = phoneNumberGateway.getValidPhoneNumber(phoneNumber).getOrNull()
        val formatE164 = phoneNumberGateway.formatForDialing(phoneNumber, countryCode)
        return PhoneNumberInput(PhoneNumberLabel.OTHER, formatE164, countryCode)
    }

    /**
     * Falls back to "us" both when there is no current user and when the user has no
     * defaultCountryIso.
     */
    override suspend fun getDefaultCountryCode() = userRepository.getCurrentUser()?.defaultCountryIso ?: "us"

    override suspend fun isAutoCloseEnabled(): Boolean {
        return featureFlag.isFeatureEnabled(FeatureFlag.voicemailDrop)
    }

    override suspend fun setEnabled(enabled: Boolean) {
        sessionRepository.setNotificationsEnabled(enabled)
    }

    override suspend fun isAutoCloseDescriptionEnabled(): Boolean =
        featureFlag.isFeatureEnabled(FeatureFlag.voicemailDropOnboarding)
}

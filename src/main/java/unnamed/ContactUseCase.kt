package unnamed

import kotlinx.coroutines.Job

/**
 * The contacts shown on the in-call screen: the interlocutor, a warm transfer's parties or a
 * conference's participants (InCallInteractor's contact lookups).
 */
interface ContactUseCase {
    suspend fun initialize(call: Call?, callInvitation: CallInvitation?)
    suspend fun startContactFlowCollector(call: Call, callInvitation: CallInvitation)
    suspend fun initializeWithPhoneNumber(phoneNumber: String)
    suspend fun fetchConferenceInfo(call: Call, callInvitation: CallInvitation?)
    fun fetchContact(call: Call): Job
    fun fetchContactWarmTransfer(call: Call): Job
}

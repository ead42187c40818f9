/*
 * Runs one phonebook synchronization pass, gated in order by a feature flag, granted permissions
 * and an existing account. It then syncs local contacts, refreshes call listings and views, and
 * pushes each contact that has phone numbers to its remote record. True is returned only when
 * every step finishes; a closed gate or a caught error returns false.
 */
package com.garrotia.service.phonebook

import com.garrotia.entity.FirebaseFeatureFlagKey
import com.garrotia.repository.LocalContactRepository as LocalContactDatasource
import unnamed.AccountGateway
import unnamed.CallRepository5
import unnamed.ContactPresenter
import unnamed.FeatureFlagRepository
import unnamed.LocalContact
import unnamed.LocalContactSynchronizer
import unnamed.LogTag
import unnamed.Logger2
import unnamed.PermissionGateway
import unnamed.RecorderControl

internal class LocalContactInteractor(
    private val accountGateway: AccountGateway,
    private val localContactDatasource: LocalContactDatasource,
    private val permissionGateway: PermissionGateway,
    private val featureFlagRepository: FeatureFlagRepository,
    private val callRepository: CallRepository5,
    private val presenter: ContactPresenter,
    private val workManagerGateway: RecorderControl,
    private val logger: Logger2,
) : LocalContactSynchronizer {

    /**
     * A false return means no sync work ran past the point where it stopped.
     */
    override suspend fun synchronizeLocalContacts(): Boolean {
        if (featureFlagRepository.isFeatureEnabled(FirebaseFeatureFlagKey.LOCAL_CONTACTS_SYNC)
                .not()
        ) {
            logger.warning(
                msg = "Synchronization of local contacts disabled due to Feature Flags",
                tags = setOf(LogTag.PHONEBOOK_SYNC)
            )
            return false
        }
        // Check permissions are granted
        if (permissionGateway.arePermissionsGranted().not()) {
            // Without permissions, the recorder control is resumed before returning, and no
            // account or datasource work runs.
            workManagerGateway.resumeRecording()
            return false
        }
        // Create account if not exists
        if (accountGateway.hasAccount().not())
            accountGateway.createAccount()

        // This call and createAccount sit outside the try block, so their exceptions reach the
        // caller instead of being logged and turned into false.
        localContactDatasource.retrieveSyncPair()

        try {
            // Synchronize Local Contact
            localContactDatasource.synchronizeLocalContacts()
            // Runs only after the local sync succeeds; if it throws, the catch logs the error and
            // returns false.
            updateCallListingWithLocalContact()

            // Update Remote Contact with information stored in phonebook
            localContactDatasource.observeLocalContacts().collect { localContact: List<LocalContact> ->
                localContact.forEach { contact ->
                    if (contact.phoneNumbers.isNotEmpty()) {
                        // Contacts with an empty phone number list are skipped. Every emitted list
                        // is walked in full, so true is returned only after collection ends.
                        localContactDatasource.updateRemoteContact(contact)
                    }
                }
            }
        } catch (throwable: Throwable) {
            logger.warning(
                msg = "Synchronization of local contacts failed",
                throwable = throwable,
                tags = setOf(LogTag.PHONEBOOK_SYNC)
            )
            return false
        }
        return true
    }

    private suspend fun updateCallListingWithLocalContact() {
        this.callRepository.updateCallsWithLocalContacts()
        this.presenter.updateViewsWithLocalContact()
    }
}

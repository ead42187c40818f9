package com.garrotia.calls

import android.accounts.AccountManager
import android.app.Service
import android.content.ContentProviderResult
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.garrotia.GarrotiaApplication
import com.garrotia.home.HomeActivity
import com.garrotia.service.phonebook.AccountHandlerService
import com.garrotia.service.phonebook.SyncContactHandlerService
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import com.garrotia.start.Starts.app
import com.garrotia.start.Starts.signedInHome
import com.garrotia.start.Starts.waitFor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser
import unnamed.GarrotiaAppComponent

/** Job 68: home's start queues the phone-book synchronization, which waits for its remote flag; with the flag on, its worker writes the company's contacts into the device's contacts under the app's account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class PhoneBookSyncTest : JobTest() {

    /** WorkManager for tests: work with no constraint or delay, as home's, runs as it is queued. */
    @Before
    fun testWorkManager() = Starts.testWorkManager()

    @After
    fun flagOff() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
        Starts.settle()
        Starts.finish()
        Starts.graph.appScopeProvider.get().cancel()
        Starts.settle()
        Starts.forgetWorkManager()
    }

    @Test
    fun homeWritesTheCompanyContactsIntoThePhoneBook() {
        signedInHome()
        // Home's start queued the synchronization; with the remote flag off (its default) the worker stops at once.
        fun state() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("contact_synchronization").get().singleOrNull()?.state
        assertTrue("${state()}", waitFor(20_000) { state() == WorkInfo.State.FAILED })
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("local_contacts_sync_enabled" to true))
        assertTrue(waitFor(10_000) { FirebaseRemoteConfig.getInstance().getBoolean("local_contacts_sync_enabled") })
        // With the flag on, the user comes back to home: its start queues the synchronization again, and WorkManager
        // runs its worker (made by the application's worker factory).
        Starts.follow(Intent(app, HomeActivity::class.java), until = HomeActivity::class.java)
        assertTrue("${state()}", waitFor(20_000) { state() == WorkInfo.State.SUCCEEDED })
        val contacts = shadowOf(app.contentResolver)
        // The written rows, their back reference to the raw contact resolved.
        fun rows() = contacts.getContentProviderOperations(ContactsContract.AUTHORITY)
            .map { it.resolveValueBackReferences(arrayOf(ContentProviderResult(Uri.parse("content://com.android.contacts/raw_contacts/1"))), 1) }
        assertTrue(waitFor(20_000) { rows().any { it?.getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME) == "Eli Example" } })
        val accountType = ((app as GarrotiaApplication).generatedComponent() as GarrotiaAppComponent.GarrotiaComponentImpl).accountType()
        assertTrue("${rows()}", rows().any { it?.getAsString(ContactsContract.RawContacts.ACCOUNT_TYPE) == accountType })
        assertEquals(1, AccountManager.get(app).getAccountsByType(accountType).size)
    }

    /** Android finds the app's account type and its contacts sync in the manifest's services, and binds them. */
    @Test
    fun androidBindsTheAccountAuthenticatorAndTheSyncAdapter() {
        val accountType = ((app as GarrotiaApplication).generatedComponent() as GarrotiaAppComponent.GarrotiaComponentImpl).accountType()
        fun declared(action: String, service: Class<out Service>, tag: String): Map<String, String?> {
            val found = app.packageManager.queryIntentServices(Intent(action).setPackage(app.packageName), PackageManager.GET_META_DATA)
                .single { it.serviceInfo.name == service.name }
            val xml = found.serviceInfo.loadXmlMetaData(app.packageManager, action)
            while (xml.next() != XmlPullParser.START_TAG || xml.name != tag) Unit
            val binder = Robolectric.buildService(service, Intent(action)).create().get().onBind(Intent(action))
            assertNotNull(binder)
            return listOf("accountType", "contentAuthority").associateWith { xml.getAttributeValue("http://schemas.android.com/apk/res/android", it) }
        }
        assertEquals(accountType, declared(AccountManager.ACTION_AUTHENTICATOR_INTENT, AccountHandlerService::class.java, "account-authenticator")["accountType"])
        val sync = declared("android.content.SyncAdapter", SyncContactHandlerService::class.java, "sync-adapter")
        assertEquals(accountType, sync["accountType"])
        assertEquals(ContactsContract.AUTHORITY, sync["contentAuthority"])
    }
}

/*
 * Binding clients receive the binder of an injected account authenticator.
 */
package com.garrotia.service.phonebook

import android.accounts.AbstractAccountAuthenticator
import android.content.Intent
import android.os.IBinder
import unnamed.BaseService

class AccountHandlerService : BaseService() {
    /**
     * Must be set before the first bind, since reading it unset throws.
     */
    lateinit var accountAuthenticator: AbstractAccountAuthenticator

    override fun onBind(intent: Intent): IBinder {
        return accountAuthenticator.iBinder
    }
}

/*
 * Manages a device account of the configured type through AccountManagerService. Creating is
 * skipped when an account of that type already exists; otherwise the account is named after the
 * app name string, added with null password and extras, and marked syncable for the contacts
 * authority. Clearing removes the first account found, and each change is logged under the
 * accounts tag.
 */
package unnamed

import android.accounts.Account
import android.content.Context
import android.provider.ContactsContract

class LocalAccountManager(
    private val context: Context,
    private val accountType: String,
    private val accountManagerProvider: AccountManagerService,
    private val logger: Logger2,
) : AccountGateway {

    override fun clearAccount() {
        findAccount()?.let {
            accountManagerProvider.removeAccount(it)
            logger.info("Account deleted", tags = setOf(AccountsTag))
        }
    }

    override fun hasAccount(): Boolean = findAccount() != null

    override fun createAccount() {
        if (!hasAccount()) {
            val accountName = context.getString(com.garrotia.R.string.app_name)
            accountManagerProvider.addAccountExplicitly(accountName, accountType, null, null)
            accountManagerProvider.setAccountSyncable(accountName, accountType, ContactsContract.AUTHORITY)
            logger.info("Account added", tags = setOf(AccountsTag))
        } else {
            logger.info("Account already added", tags = setOf(AccountsTag))
        }
    }

    /**
     * Only the first account of this type is considered, so if several exist, clearAccount removes
     * just that one and hasAccount stays true.
     */
    private fun findAccount(): Account? {
        return accountManagerProvider.getAccounts(accountType).firstOrNull()
    }

}

private val AccountsTag = LogTag("accounts")

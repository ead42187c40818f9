/*
 * Passes account calls on to the platform AccountManager and ContentResolver. Where a call needs
 * an Account, it builds one from the name and type.
 */
package unnamed

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Context
import android.os.Bundle

/** The device's [AccountManager] behind [AccountManagerService]. */
class SystemAccountManagerService(context: Context) : AccountManagerService {
    private val accountManager = AccountManager.get(context)

    override fun getAccounts(type: String): Array<Account> = accountManager.getAccountsByType(type)

    override fun addAccountExplicitly(accountName: String, accountType: String, password: String?, userData: Bundle?) {
        // The Boolean that AccountManager returns, false when the account was not added, is not
        // passed on.
        accountManager.addAccountExplicitly(Account(accountName, accountType), password, userData)
    }

    override fun removeAccount(account: Account) {
        accountManager.removeAccountExplicitly(account)
    }

    override fun setAccountSyncable(accountName: String, accountType: String, authority: String) {
        // The value 1 marks the account syncable for this authority; 0 would mark it not syncable.
        ContentResolver.setIsSyncable(Account(accountName, accountType), authority, 1)
    }
}

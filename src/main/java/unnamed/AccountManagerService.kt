/*
 * Defines operations to list, add and remove Android accounts of a given type, and to mark a named
 * account syncable for an authority.
 */
package unnamed

import android.accounts.Account
import android.os.Bundle

interface AccountManagerService {
    fun getAccounts(type: String): Array<Account>
    fun addAccountExplicitly(
        accountName: String,
        accountType: String,
        password: String?,
        userData: Bundle?
    )

    fun removeAccount(account: Account)
    fun setAccountSyncable(accountName: String, accountType: String, authority: String)
}

/*
 * A vertical warning view that shows an already existing contact, along with an action button. The
 * binding inflates its layout with this view as the parent. The init block then applies warning
 * backgrounds and, where supported, a themed shadow color. Callers fill the embedded people item
 * through bindContact and attach the button's callback through setAction.
 */
package com.garrotia.people.edition

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import unnamed.ColorResolver
import unnamed.Drawables
import unnamed.ErrorMessage
import unnamed.NumberAlreadyUsedWarningBinding
import unnamed.ThemeColors

class NumberAlreadyUsedWarningView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Property initializers run before the init block below, so the binding already exists when
     * init uses it.
     */
    private val binding: NumberAlreadyUsedWarningBinding = NumberAlreadyUsedWarningBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        setBackgroundResource(Drawables.warningBackground)
        binding.itemPeople.setBackgroundResource(Drawables.warningItemBackground)
        // outlineSpotShadowColor exists only from API 28, so older devices keep the default
        // shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.itemPeople.outlineSpotShadowColor = ColorResolver.getColor(context, ThemeColors.shadow)
        }
    }

    fun setAction(action: () -> Unit) {
        // Only the callback comes from the caller; the button's label is always the
        // number-already-used action text.
        binding.itemPeople.setActionButton(action = action, messageIdRes = ErrorMessage.numberAlreadyUsedAction)
    }

    fun bindContact(url: String?, name: String, company: String?) {
        binding.itemPeople.setAvatar(url, null)
        binding.itemPeople.setName(name)
        if (company != null) {
            binding.itemPeople.setCompany(company)
        } else {
            // A null company is written as an empty string, so a reused view never keeps the
            // previous contact's company.
            binding.itemPeople.setCompany("")
        }
    }
}

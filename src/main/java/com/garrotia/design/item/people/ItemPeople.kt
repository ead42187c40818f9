package com.garrotia.design.item.people

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.garrotia.design.extensions.debounceOnClick
import com.garrotia.design.extensions.setBorderlessBackground
import com.garrotia.design.extensions.setRippleForeground
import unnamed.ColorRes
import unnamed.ItemPeopleBinding
import unnamed.KeypadTouchStyleable
import unnamed.applyDrawable

/**
 * Custom view that describes a person item. It can be used in a list of people.
 *
 * To obtain an instance of [ItemPeople], you can inflate it from an XML layout file or
 * create it programmatically.
 *
 * ```
 * <com.garrotia.design.item.people.ItemPeople
 *     android:id="@+id/item_people"
 *     android:layout_width="match_parent"
 *     android:layout_height="wrap_content"
 *
 *     ic:primary_right_icon="@drawable/ic_next"
 * />
 * ```
 *
 * ## Components
 * The item people is divided into 3 main components:
 *  - **Person avatar**: Composed of user's initials and/or avatar URL
 *  - **Person data**: The user's name and description
 *  - **Person actions**: Two optional that users can manage.
 *
 * ## Person data
 * To customize the name of the people item, use the [setPersonName] method and provide the name
 * as [String].
 *
 * ```
 * itemPeople.setPersonName(name)
 * ```
 *
 * To customize the description of the people item, use the [setPersonDescription] method and provide
 * the description as a [String].
 *
 * ```
 * itemPeople.setPersonDescription(description)
 * ```
 *
 * ## Person actions
 * There are two optional people actions that can be used:
 *  - The primary icon
 *  - The secondary icon
 *
 * @see [Avatar].
 **/
class ItemPeople @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Property initializers run in declaration order before init, so binding views already exist
     * when the init block reads attributes.
     */
    private val binding = ItemPeopleBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The background is opaque, so rows stacked in a list don't show what is behind them.
        setBackgroundColor(ContextCompat.getColor(context, ColorRes.background))
        // The ripple lives in foreground, the same slot setEnabled uses for the disabled overlay.
        setRippleForeground()

        // Both default style arguments are 0, so only values from attrs and the theme are read;
        // defStyleAttr from the constructor is not passed on.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            KeypadTouchStyleable.itemPeopleStyleable,
            0,
            0
        )

        // recycle sits in finally so the TypedArray is released even if applying the drawable
        // throws.
        try {
            // The XML icon goes through showPrimaryRightIconWithDrawable, so it gets the same
            // visibility handling as one set in code.
            typedArray.applyDrawable(::showPrimaryRightIconWithDrawable, KeypadTouchStyleable.primaryRightIconAttr)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * A listener set directly on this view does not go through the debounce applied by
     * setPrimaryRightIconOnClickListener.
     */
    val primaryActionButton: View
        get() = binding.primaryRightIcon

    /**
     * Set an [Avatar] for the item People.
     *
     * @param avatarSize Provide the [avatarSize] to customize avatar's size.
     *
     **/
    fun setAvatarSize(avatarSize: Int) {
        // Unlike the other avatar setters, this returns Unit and cannot be chained.
        binding.avatar.setSize(avatarSize)
    }

    /**
     * Set the avatar with a URL and initials for the avatar.
     *
     * @param avatarUrl the URL of the avatar image.
     * @param initials the initials of the person.
     *
     * ## Example usage
     *
     * The people item provides a [setAvatarUrlAndInitials] method, which allows to customize the view's avatar as [String].
     * Here you provide the avatar and the initials.
     *
     * ```
     * itemPeople.setAvatarUrlAndInitials(avatarUrl, initials)
     * ```
     */
    fun setAvatarUrlAndInitials(avatarUrl: String?, initials: String?): ItemPeople {
        // Both arguments may be null; they are passed to the avatar unchanged.
        binding.avatar.updateAvatar(avatarUrl, initials)
        return this
    }

    /**
     * Set the avatar with an image resource.
     *
     * @param avatarImg the image resource to be used as the avatar.
     **/
    fun setAvatarImage(@DrawableRes avatarImg: Int): ItemPeople {
        // URL and initials are passed as null so the image resource is the only avatar source.
        binding.avatar.updateAvatar(avatarUrl = null, initials = null, imageRes = avatarImg)
        return this
    }

    /**
     * Set the avatar with an icon resource.
     *
     * @param avatarIcon the icon resource to be used as the avatar.
     **/
    fun setAvatarIcon(avatarIcon: Int): ItemPeople {
        // This sets the availability icon on the avatar; the image, URL and initials stay as they
        // were.
        binding.avatar.showAvailabilityIcon(avatarIcon)
        return this
    }

    /**
     * Clear the data used to configure the avatar.
     */
    fun clearAvatar(): ItemPeople {
        // Only the availability icon is hidden; image, URL and initials are left in place.
        binding.avatar.hideAvailabilityIcon()
        return this
    }

    /**
     * Set the name of the people item.
     *
     * @param name the name of the person.
     *
     * ## Example usage
     *
     * The people item provides a [setPersonName] method, which allows to customize the view's name.
     * Here you provide the name as [String].
     *
     * ```
     * itemPeople.setPersonName(name)
     * ```
     */
    fun setPersonName(name: String): ItemPeople {
        // Visibility is not changed here, unlike setPersonDescription.
        binding.personName.text = name
        return this
    }

    /**
     * Set the description of the people item.
     *
     * @param description the description of the person.
     *
     * ## Example usage
     *
     * The people item provides a [setPersonDescription] method, which allows to customize the view's description.
     * Here you provide the description as [String].
     *
     * ```
     * itemPeople.setPersonDescription(description)
     * ```
     */
    fun setPersonDescription(description: String): ItemPeople {
        // Makes the view visible again after hidePersonDescription; an empty string still leaves
        // it VISIBLE.
        binding.personDescription.visibility = View.VISIBLE
        binding.personDescription.text = description
        return this
    }

    fun hidePersonDescription(): ItemPeople {
        // GONE removes the view from layout; setPersonDescription must be called to show it again.
        binding.personDescription.visibility = View.GONE
        return this
    }

    /**
     * Set the icon of a primary action.
     *
     * @param icon drawable resource of the icon.
     *
     * ## Example usage
     *
     * The people item provides a [setPrimaryRightIconResource] method, which allows to customize the view's primary icon.
     * Here you set the resource of your icon.
     *
     * ```
     * itemPeople.setPrimaryRightIconResource(R.drawable.ic_next)
     * ```
     */
    fun setPrimaryRightIconResource(@DrawableRes icon: Int) {
        setIconResource(binding.primaryRightIcon, icon)
    }

    /**
     * Add a drawable as icon visual of a primary action.
     *
     * @param drawable the drawable to show.
     *
     */
    private fun showPrimaryRightIconWithDrawable(drawable: Drawable) {
        binding.primaryRightIcon.visibility = View.VISIBLE
        binding.primaryRightIcon.setImageDrawable(drawable)
    }

    /**
     * Shows the given icon view with the drawable resource.
     */
    private fun setIconResource(view: ImageView, @DrawableRes icon: Int) {
        view.visibility = View.VISIBLE
        // The AppCompat loader is used for the drawable; its result is nullable, and a null leaves
        // the view visible but empty.
        view.setImageDrawable(AppCompatResources.getDrawable(context, icon))
    }

    /**
     * Set the on click action of a primary action icon.
     *
     * @param lifecycleCoroutineScope lifecycle scope of context view.
     * @param action action to be carried out.
     *
     * ## Example usage
     *
     * The people item provides a [setPrimaryRightIconOnClickListener] method, which allows to configure the primary action
     * icon click calling the [action] action.
     *
     */
    fun setPrimaryRightIconOnClickListener(lifecycleCoroutineScope: LifecycleCoroutineScope?, action: () -> Unit) {
        setIconOnClickListener(lifecycleCoroutineScope, binding.primaryRightIcon, action)
    }

    /**
     * Makes the icon view clickable with a borderless background and a debounced click action.
     */
    private fun setIconOnClickListener(
        lifecycleCoroutineScope: LifecycleCoroutineScope?,
        view: ImageView,
        action: () -> Unit
    ) {
        // ImageView is not clickable by default, so it is made clickable here and claims the
        // touch.
        view.isClickable = true
        view.setBorderlessBackground()
        view.debounceOnClick(lifecycleCoroutineScope, action)
    }

    fun setPrimaryActionIcon(@DrawableRes icon: Int) = setPrimaryRightIconResource(icon)

    fun hidePrimaryAction() = hidePrimaryRightIcon()

    /**
     * Hide the primary action icon.
     */
    fun hidePrimaryRightIcon() {
        // The click listener stays attached; showing the icon again restores the click behavior.
        binding.primaryRightIcon.visibility = View.GONE
    }

    /**
     * Set the icon of a secondary action.
     *
     * @param icon drawable resource of the icon.
     *
     * ## Example usage
     *
     * The people item provides a [setSecondaryRightIconResource] method, which allows to customize the view's secondary icon.
     * Here you set the resource of your icon.
     *
     * ```
     * itemPeople.setSecondaryRightIconResource(R.drawable.ic_next)
     * ```
     */
    fun setSecondaryRightIconResource(@DrawableRes icon: Int) {
        setIconResource(binding.secondaryRightIcon, icon)
    }

    /**
     * Set the on click action of a secondary action icon.
     *
     * @param lifecycleCoroutineScope lifecycle scope of context view.
     * @param action action to be carried out.
     *
     * ## Example usage
     *
     * The people item provides a [setSecondaryRightIconOnClickListener] method, which allows to configure the secondary action
     * icon click calling the [action] action.
     *
     */
    fun setSecondaryRightIconOnClickListener(lifecycleCoroutineScope: LifecycleCoroutineScope?, action: () -> Unit) {
        setIconOnClickListener(lifecycleCoroutineScope, binding.secondaryRightIcon, action)
    }

    /**
     * Hide the secondary action icon.
     */
    fun hideSecondaryRightIcon() {
        binding.secondaryRightIcon.visibility = View.GONE
    }

    /**
     * Override the [setEnabled] method to enable or disable the item people and apply a disabled color.
     *
     * @param enabled to enable or disable the item people.
     *
     * ## Example usage
     *
     * The people item provides a [setEnabled] method, which allows to enable or disable it in a customized color.
     *
     * ```
     * itemPeople.setEnabled(false)
     * ```
     *
     * @see [ColorRes.disabled].
     */
    override fun setEnabled(enabled: Boolean) {
        // super runs first so isEnabled already holds the new state when the overlay is chosen.
        super.setEnabled(enabled)

        val disabledColor = ContextCompat.getColor(context, ColorRes.disabled)
        val disabledColorDrawable = ColorDrawable(disabledColor)

        // The overlay is drawn over all children. Enabling puts back the ripple installed in
        // init. Child views keep their own enabled state.
        if (enabled) setRippleForeground() else foreground = disabledColorDrawable
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)

        // The row stays clickable after this call, even when l is null.
        isClickable = true
    }
}

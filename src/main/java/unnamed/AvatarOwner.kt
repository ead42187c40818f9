package unnamed

/** Whose avatar is drawn; each owner builds its avatar styles from [AvatarStyleBuilder]. */
enum class AvatarOwner {
    Default, Contact;

    fun toAvatar(): AvatarStyleBuilder = AvatarStyleBuilder()

    companion object {
        fun toAvatar(): AvatarStyleBuilder = AvatarStyleBuilder()
    }
}

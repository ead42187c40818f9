package unnamed

/**
 * Turns an event's properties into the analytics client's event properties, key for key.
 */
class EventPropertiesMapper : Mapper3<EventProperties> {
    override fun map(map: Map<String, Any?>): EventProperties =
        EventProperties().apply { map.forEach { (key, value) -> put(key, value) } }
}

/**
 * Turns the signed-in user's [UserProperty] into the analytics client's user traits, under the
 * property names.
 */
class UserTraitsMapper : UserPropertyMapper<UserTraits> {
    override fun map(userProperty: UserProperty): UserTraits = UserTraits().apply {
        put("id", userProperty.id)
        put("first_name", userProperty.first_name)
        put("last_name", userProperty.last_name)
        put("display_name", userProperty.display_name)
        put("email", userProperty.email)
        put("microphone", userProperty.microphone)
        put("run_in_background", userProperty.run_in_background)
        put("contacts", userProperty.contacts)
        put("concurrent_call", userProperty.concurrent_call)
        put("notification", userProperty.notification)
        put("phone_permission", userProperty.phone_permission)
        put("notifications_permission", userProperty.notifications_permission)
        put("dark_mode", userProperty.dark_mode)
    }
}

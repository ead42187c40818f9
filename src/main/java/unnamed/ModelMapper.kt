/*
 * Declares conversions into view and entity models: version info, an avatar from URL and initials,
 * settings, and availability items.
 */
package unnamed

import com.garrotia.entity.DeprecatedVersion

interface ModelMapper {

    fun toDeprecatedVersion(version: VersionInfo): DeprecatedVersion

    fun createAvatar(avatarUrl: String, initials: String): AvatarData

    fun provideSettings(): SettingsData

    fun toItemModel(item: AvailabilityItem): AvailabilityViewState
}

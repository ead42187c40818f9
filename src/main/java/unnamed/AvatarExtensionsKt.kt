/*
 * Each call returns a new AvatarStyleBuilder without reading the AvatarOwner receiver.
 */
package unnamed

fun AvatarOwner.avatar(): AvatarStyleBuilder = AvatarStyleBuilder()

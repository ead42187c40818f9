/*
 * Device contact record that maps its own fields onto the ContactInfo and ContactData properties;
 * id defaults to contactId parsed with toInt, which throws NumberFormatException for a non-numeric
 * contactId.
 */
package unnamed

data class LocalContact(
  val contactId: String,
  val contactUri: String,
  val middleName: String?,
  val phoneNumbers: List<String>,
  val emails: List<Email>,

  override val id: Int = contactId.toInt(),
  override val firstName: String?,
  override val lastName: String?,
  val fullName: String?,
  val companyName: String?,
  val picture: String?
) : ContactInfo, ContactData {
  override val avatar: String? get() = picture
  override val initials: String? get() = firstName
  override val name: String? get() = fullName
  override val company: String? get() = companyName
  /**
   * Null when the contact has no phone numbers.
   */
  override val phoneNumber: String? get() = phoneNumbers.firstOrNull()
}

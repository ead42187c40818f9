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
  override val fullName: String?,
  override val companyName: String?,
  override val picture: String?
) : ContactInfo, ContactData

/*
 * Converts a line object with 28 fields between JSON and the OnLine model. Reading matches each
 * key against RESPONSE_NAMES and stores its value in a nullable local. After the loop it rejects a
 * result that lacks any of six required fields. Writing emits all 28 names in the same order, each
 * through the adapter used to read it. Nested mms and whatsapp settings and the two enum fields
 * are handled by their own adapters.
 */
package unnamed

import com.apollographql.apollo.api.Adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.garrotia.api.graphql.type.LineState
import com.garrotia.api.graphql.type.LineVerificationState
import com.apollographql.apollo.api.json.JsonReader

/**
 * A single object whose only field is the enum adapter, built once when the object is initialized.
 */
internal object LineResponseAdapter : Adapter<LineResolverFragment.OnLine> {
  /**
   * Maps the state enum through LineState.fromRawValue on read and rawValue on write; the
   * verification state uses a separate adapter.
   */
  private val LineStateAdapter = enumAdapter(LineState::fromRawValue, LineState::rawValue)

  /**
   * The position of each name is the index matched by the when block in fromJson, so 0 is lineId
   * and 27 is verificationState. Inserting or reordering a name without renumbering the branches
   * would store values in the wrong locals.
   */
  private val RESPONSE_NAMES: List<String> = listOf("lineId", "activationState", "agentsCounter", "allowInboundRecordingActions", "allowOutboundRecordingActions", "capabilities", "companyID", "countryISOCode", "createdAt", "flowEditorEnabled", "inboundRecordingActivated", "isIVR", "isOpen", "language", "liveRecordingActivated", "mandatoryTaggingActivated", "mmsConfiguration", "whatsappConfiguration", "name", "newPurchasingFlowEnabled", "outboundRecordingActivated", "numberUUID", "phoneNumber", "provider", "providerName", "smsEnabled", "state", "verificationState")

  /**
   * Every local starts as null, so an absent key leaves its local null until the required-field
   * checks after the loop.
   */
  override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): LineResolverFragment.OnLine {
    var __lineId: String? = null
    var __activationState: String? = null
    var __agentsCounter: Int? = null
    var __allowInboundRecordingActions: Boolean? = null
    var __allowOutboundRecordingActions: Boolean? = null
    var __capabilities: List<String>? = null
    var __companyID: String? = null
    var __countryISOCode: String? = null
    var __createdAt: String? = null
    var __flowEditorEnabled: Boolean? = null
    var __inboundRecordingActivated: Boolean? = null
    var __isIVR: Boolean? = null
    var __isOpen: Boolean? = null
    var __language: String? = null
    var __liveRecordingActivated: Boolean? = null
    var __mandatoryTaggingActivated: Boolean? = null
    var __mmsConfiguration: LineResolverFragment.MmsConfiguration? = null
    var __whatsappConfiguration: LineResolverFragment.WhatsappConfiguration? = null
    var __name: String? = null
    var __newPurchasingFlowEnabled: Boolean? = null
    var __outboundRecordingActivated: Boolean? = null
    var __numberUUID: String? = null
    var __phoneNumber: String? = null
    var __provider: String? = null
    var __providerName: String? = null
    var __smsEnabled: Boolean? = null
    var __state: LineState? = null
    var __verificationState: LineVerificationState? = null
    // Runs until selectName returns an index outside 0 to 27. If a key appears twice, the later
    // value overwrites the earlier one, because each branch only assigns.
    while(true) {
      when (jsonReader.selectName(RESPONSE_NAMES)) {
        // The six fields read with NonNullString or NonNullBoolean (lineId, companyID,
        // countryISOCode, isIVR, name, phoneNumber) are the ones checked with missingField below.
        0 -> __lineId = Adapters.NonNullString.fromJson(jsonReader, customScalarAdapters)
        // activationState and the other StringAdapter fields are optional in the model and are
        // passed to it without a check.
        1 -> __activationState = Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters)
        // agentsCounter is a nullable Int, so an absent key leaves it null.
        2 -> __agentsCounter = Adapters.NullableIntAdapter.fromJson(jsonReader, customScalarAdapters)
        3 -> __allowInboundRecordingActions = Adapters.NullableBooleanAdapter.fromJson(jsonReader, customScalarAdapters)
        4 -> __allowOutboundRecordingActions = Adapters.NullableBooleanAdapter.fromJson(jsonReader, customScalarAdapters)
        // The list itself may be null, while each element goes through the non-null string
        // adapter.
        5 -> __capabilities = Adapters.NullableAdapter(Adapters.ListAdapter(Adapters.NonNullStringAdapter)).fromJson(jsonReader, customScalarAdapters)
        6 -> __companyID = Adapters.NonNullString.fromJson(jsonReader, customScalarAdapters)
        7 -> __countryISOCode = Adapters.NonNullString.fromJson(jsonReader, customScalarAdapters)
        8 -> __createdAt = Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters)
        9 -> __flowEditorEnabled = Adapters.NullableBooleanAdapter.fromJson(jsonReader, customScalarAdapters)
        10 -> __inboundRecordingActivated = Adapters.NullableBooleanAdapter.fromJson(jsonReader, customScalarAdapters)
        // isIVR is the only required field that is not a string.
        11 -> __isIVR = Adapters.NonNullBoolean.fromJson(jsonReader, customScalarAdapters)
        12 -> __isOpen = Adapters.NullableBooleanAdapter.fromJson(jsonReader, customScalarAdapters)
        13 -> __language = Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters)
        14 -> __liveRecordingActivated = Adapters.NullableBooleanAdapter.fromJson(jsonReader, customScalarAdapters)
        15 -> __mandatoryTaggingActivated = Adapters.NullableBooleanAdapter.fromJson(jsonReader, customScalarAdapters)
        // mmsConfiguration is read as a nested object by MediaSettingsAdapter, wrapped so that
        // null is allowed.
        16 -> __mmsConfiguration = Adapters.NullableAdapter(Adapters.ObjectAdapter(MediaSettingsAdapter)).fromJson(jsonReader, customScalarAdapters)
        // whatsappConfiguration follows the same nullable nested-object pattern with
        // WhatsappConfigurationAdapter.
        17 -> __whatsappConfiguration = Adapters.NullableAdapter(Adapters.ObjectAdapter(WhatsappConfigurationAdapter)).fromJson(jsonReader, customScalarAdapters)
        18 -> __name = Adapters.NonNullString.fromJson(jsonReader, customScalarAdapters)
        19 -> __newPurchasingFlowEnabled = Adapters.NullableBooleanAdapter.fromJson(jsonReader, customScalarAdapters)
        20 -> __outboundRecordingActivated = Adapters.NullableBooleanAdapter.fromJson(jsonReader, customScalarAdapters)
        21 -> __numberUUID = Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters)
        22 -> __phoneNumber = Adapters.NonNullString.fromJson(jsonReader, customScalarAdapters)
        23 -> __provider = Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters)
        24 -> __providerName = Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters)
        25 -> __smsEnabled = Adapters.NullableBooleanAdapter.fromJson(jsonReader, customScalarAdapters)
        // Enum fields are nullable; the raw string is turned into LineState by the private adapter
        // above.
        26 -> __state = Adapters.NullableAdapter(LineStateAdapter).fromJson(jsonReader, customScalarAdapters)
        27 -> __verificationState = Adapters.NullableAdapter(LineVerificationStateAdapter).fromJson(jsonReader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws, so a response without, for example, name fails here instead of building
    // a model. The other 22 fields may be null.
    return LineResolverFragment.OnLine(
      lineId = __lineId ?: missingField(jsonReader, "lineId"),
      activationState = __activationState,
      agentsCounter = __agentsCounter,
      allowInboundRecordingActions = __allowInboundRecordingActions,
      allowOutboundRecordingActions = __allowOutboundRecordingActions,
      capabilities = __capabilities,
      companyID = __companyID ?: missingField(jsonReader, "companyID"),
      countryISOCode = __countryISOCode ?: missingField(jsonReader, "countryISOCode"),
      createdAt = __createdAt,
      flowEditorEnabled = __flowEditorEnabled,
      inboundRecordingActivated = __inboundRecordingActivated,
      isIVR = __isIVR ?: missingField(jsonReader, "isIVR"),
      isOpen = __isOpen,
      language = __language,
      liveRecordingActivated = __liveRecordingActivated,
      mandatoryTaggingActivated = __mandatoryTaggingActivated,
      mmsConfiguration = __mmsConfiguration,
      whatsappConfiguration = __whatsappConfiguration,
      name = __name ?: missingField(jsonReader, "name"),
      newPurchasingFlowEnabled = __newPurchasingFlowEnabled,
      outboundRecordingActivated = __outboundRecordingActivated,
      numberUUID = __numberUUID,
      phoneNumber = __phoneNumber ?: missingField(jsonReader, "phoneNumber"),
      provider = __provider,
      providerName = __providerName,
      smsEnabled = __smsEnabled,
      state = __state,
      verificationState = __verificationState
    )
  }

  /**
   * Writes the fields in RESPONSE_NAMES order, each through the adapter its read branch uses, so a
   * model read by fromJson is written back with the same keys. Only name and value pairs are
   * written, with no object start or end.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LineResolverFragment.OnLine) {
    // Each literal name here repeats the matching RESPONSE_NAMES entry. A renamed key must change
    // in both places for the written JSON to be readable again.
    writer.name("lineId")
    Adapters.NonNullString.toJson(writer, customScalarAdapters, value.lineId)
    writer.name("activationState")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.activationState)
    writer.name("agentsCounter")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.agentsCounter)
    writer.name("allowInboundRecordingActions")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowInboundRecordingActions)
    writer.name("allowOutboundRecordingActions")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowOutboundRecordingActions)
    writer.name("capabilities")
    // A null list is written through the nullable wrapper, and each element uses the non-null
    // string adapter.
    Adapters.NullableAdapter(Adapters.ListAdapter(Adapters.NonNullStringAdapter)).toJson(writer, customScalarAdapters, value.capabilities)
    writer.name("companyID")
    Adapters.NonNullString.toJson(writer, customScalarAdapters, value.companyID)
    writer.name("countryISOCode")
    Adapters.NonNullString.toJson(writer, customScalarAdapters, value.countryISOCode)
    writer.name("createdAt")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("flowEditorEnabled")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flowEditorEnabled)
    writer.name("inboundRecordingActivated")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.inboundRecordingActivated)
    writer.name("isIVR")
    // isIVR is written with the non-null Boolean adapter, matching its required read.
    Adapters.NonNullBoolean.toJson(writer, customScalarAdapters, value.isIVR)
    writer.name("isOpen")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isOpen)
    writer.name("language")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.language)
    writer.name("liveRecordingActivated")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.liveRecordingActivated)
    writer.name("mandatoryTaggingActivated")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.mandatoryTaggingActivated)
    writer.name("mmsConfiguration")
    // Nested settings are written as objects by the same adapters used to read them.
    Adapters.NullableAdapter(Adapters.ObjectAdapter(MediaSettingsAdapter)).toJson(writer, customScalarAdapters, value.mmsConfiguration)
    writer.name("whatsappConfiguration")
    Adapters.NullableAdapter(Adapters.ObjectAdapter(WhatsappConfigurationAdapter)).toJson(writer, customScalarAdapters, value.whatsappConfiguration)
    writer.name("name")
    Adapters.NonNullString.toJson(writer, customScalarAdapters, value.name)
    writer.name("newPurchasingFlowEnabled")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.newPurchasingFlowEnabled)
    writer.name("outboundRecordingActivated")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.outboundRecordingActivated)
    writer.name("numberUUID")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.numberUUID)
    writer.name("phoneNumber")
    Adapters.NonNullString.toJson(writer, customScalarAdapters, value.phoneNumber)
    writer.name("provider")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.provider)
    writer.name("providerName")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.providerName)
    writer.name("smsEnabled")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.smsEnabled)
    writer.name("state")
    // The state is written through the same LineStateAdapter, using the rawValue mapping given to
    // it.
    Adapters.NullableAdapter(LineStateAdapter).toJson(writer, customScalarAdapters, value.state)
    writer.name("verificationState")
    // verificationState is written last, matching its place as the final RESPONSE_NAMES entry.
    Adapters.NullableAdapter(LineVerificationStateAdapter).toJson(writer, customScalarAdapters, value.verificationState)
  }
}

/*
 * Describes the CheckVersion query, which sends the app's current version, platform and optional
 * OS version and asks checkAppVersion for a version status, an obsolescence time and a minimum OS
 * version. The Apollo runtime calls serializeVariables to write the constructor values as
 * variables, sends the operation by document() or id(), and reads the reply through adapter() into
 * CheckVersionData, which nests CheckAppVersion and then AppVersion. Both nested levels are
 * nullable, so callers reach status only after two null checks. The hand-written equals and
 * hashCode give each class value semantics, so two queries built from the same inputs compare
 * equal.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.garrotia.api.graphql.type.AppVersionStatus
import com.apollographql.apollo.api.Adapter
import unnamed.AppVersionAdapter
import unnamed.CheckVersionDataAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

/**
 * currentOSVersion is an Apollo Optional: Optional.Absent leaves the nullable $currentOSVersion
 * variable unsent, while Optional.Present(null) sends an explicit null, and equals below treats
 * the two as different values.
 */
class CheckVersionQuery(
	val currentVersion: String,
	val platform: String,
	val currentOSVersion: Optional<String?>,
) : Query<CheckVersionQuery.CheckVersionData> {
	override fun adapter(): Adapter<CheckVersionData> = CheckVersionDataAdapter.obj()

	override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

	override fun document(): String = DOCUMENT.document

	override fun name(): String = "CheckVersion"

	override fun id(): String = "3cade5c2f1e5215323d4473e67be5cbc3698eb5cc1154f4eb69e9ec6574afef3"

	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
		// Variable writing is handed to AppVersionAdapter, which receives the whole query object
		// rather than the individual values.
		AppVersionAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
	}

	companion object DOCUMENT {
		/**
		 * The \$ escapes stop Kotlin from reading $currentVersion and the others as string
		 * templates, so the GraphQL variable names reach the server literally.
		 */
		val document: String
			get() = "query CheckVersion(\$currentVersion: String!, \$platform: String!, \$currentOSVersion: String) { checkAppVersion(currentVersion: \$currentVersion, platform: \$platform, currentOSVersion: \$currentOSVersion) { version { status becomesObsoleteAt minOSVersion } } }"
	}

	class CheckVersionData(
		val checkAppVersion: CheckAppVersion?,
	) : Query.Data {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is CheckVersionData) return false

			if (checkAppVersion != other.checkAppVersion) return false

			return true
		}

		override fun hashCode(): Int = checkAppVersion?.hashCode() ?: 0

		override fun toString(): String = "Data(" + "checkAppVersion=" + checkAppVersion + ")"
	}

	class AppVersion(
		val status: AppVersionStatus,
		val becomesObsoleteAt: String?,
		val minOSVersion: String?,
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AppVersion) return false

			if (status != other.status) return false
			if (becomesObsoleteAt != other.becomesObsoleteAt) return false
			if (minOSVersion != other.minOSVersion) return false

			return true
		}

		override fun hashCode(): Int {
			var result = status.hashCode()
			// Hash is built as 31 * previous + next: with status hashing to s and both strings
			// null, the result is 31 * (31 * s + 0) + 0 = 961 * s, wrapping on Int overflow.
			result = 31 * result + (becomesObsoleteAt?.hashCode() ?: 0)
			result = 31 * result + (minOSVersion?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String = "Version(" + "status=" + status + ", becomesObsoleteAt=" + becomesObsoleteAt + ", minOSVersion=" + minOSVersion + ")"
	}

	class CheckAppVersion(
		val version: AppVersion?,
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is CheckAppVersion) return false

			if (version != other.version) return false

			return true
		}

		override fun hashCode(): Int = version?.hashCode() ?: 0

		override fun toString(): String = "CheckAppVersion(" + "version=" + version + ")"
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CheckVersionQuery) return false

		if (currentVersion != other.currentVersion) return false
		if (platform != other.platform) return false
		if (currentOSVersion != other.currentOSVersion) return false

		return true
	}

	override fun hashCode(): Int {
		var result = currentVersion.hashCode()
		result = 31 * result + platform.hashCode()
		result = 31 * result + currentOSVersion.hashCode()
		return result
	}

	override fun toString(): String = "CheckVersionQuery(" + "currentVersion=" + currentVersion + ", platform=" + platform + ", currentOSVersion=" + currentOSVersion + ")"
}

/*
 * Singleton rationale permission that is always mandatory; as a data object, it compares equal by
 * type.
 */
package com.garrotia.entity

data object PhonePermission : RationalePermission(isMandatory = true)

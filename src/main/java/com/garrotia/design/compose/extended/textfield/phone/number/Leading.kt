package com.garrotia.design.compose.extended.textfield.phone.number

import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garrotia.core.extensions.keepDigits
import unnamed.CallingCodeCountries
import unnamed.DesignTheme
import unnamed.FlagDrawableRes
import unnamed.FlagRes
import unnamed.LeadingScope
import unnamed.StringRes

@Composable
fun LeadingScope.CountryFlag(
    fieldValue: PhoneNumberFieldValue,
    modifier: Modifier = Modifier,
    onFlagClicked: () -> Unit = {},
) {
    // Priority: user-entered prefix > defaultCountry > null (unknown flag)
    val countryCode =
        fieldValue.value.extractPrefixCountry() ?: fieldValue.defaultCountry
    Box(
        modifier =
            Modifier
                .leading()
                .clip(DesignTheme.shapes.small)
                .combinedClickable(onLongClick = onFlagClicked, onClick = onFlagClicked)
                .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        // With no country code, or no flag for it, the unknown flag is drawn.
        val flag = countryCode?.let { FlagRes.callingCodeToFlag[it] }
        val icon: Painter = painterResource(flag ?: FlagDrawableRes.unknownFlag)
        // Without a known flag the generic description is used
        val description =
            (if (flag == null) null else countryCode) ?: stringResource(StringRes.countryFlag)
        Image(
            painter = icon,
            contentDescription = description,
            modifier = Modifier.size(DesignTheme.dimensions.icon.small),
        )
    }
}

/**
 * Only the leading characters are checked, so a 00 later in the number does not count.
 */
fun String.hasInternationalPrefix() = startsWith("+") || startsWith("00")

/**
 * Tries to extract a country code from this phone number string.
 * Only resolves when the string has an explicit international prefix (+ or 00).
 * Returns null otherwise.
 */
fun String.extractPrefixCountry(): String? {
    if (!hasInternationalPrefix()) return null
    // keepDigits drops the plus and removePrefix drops the 00 form, so "+44 20" and "0044 20" both
    // give "4420".
    val digits = keepDigits().removePrefix("00")
    // Longest calling code first, at most six digits
    for (candidate in (digits.length.coerceAtMost(6) downTo 1).asSequence().map(digits::take)) {
        val country = CallingCodeCountries.countryByCallingCode[candidate]
        if (country != null) return country
    }
    return null
}

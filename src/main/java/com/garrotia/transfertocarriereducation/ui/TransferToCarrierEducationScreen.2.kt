package com.garrotia.transfertocarriereducation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import unnamed.ButtonShapes
import unnamed.DrawableRes
import unnamed.FilledButton
import unnamed.PlainText
import unnamed.ResourceIds
import unnamed.TractorTheme

/**
 * Stateless screen. The caller owns navigation and passes in the button action. Nothing here
 * records analytics.
 */
@Composable
fun TransferToCarrierEducationContent(
    onAddCarrierNumberClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TractorTheme.dimens.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 60dp icon centred in a 200dp circle leaves a 70dp ring on every side.
        Box(
            modifier = Modifier
                .size(200.dp)
                .background(TractorTheme.colors.background.secondary, ButtonShapes.circle())
                .testTag("transfer_to_carrier_education_image"),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(DrawableRes.transferToCarrierEducationIllustration),
                contentDescription = null,
                modifier = Modifier.size(60.dp),
            )
        }
        Spacer(Modifier.height(TractorTheme.dimens.spacing.medium))
        PlainText(
            text = stringResource(ResourceIds.transferToCarrierEducationTitle),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("transfer_to_carrier_education_title"),
            style = TractorTheme.typography.title,
            color = TractorTheme.colors.text.primary,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(TractorTheme.dimens.spacing.medium))
        PlainText(
            text = stringResource(ResourceIds.transferToCarrierEducationDescription),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("transfer_to_carrier_education_description"),
            style = TractorTheme.typography.body,
            color = TractorTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(TractorTheme.dimens.spacing.large))
        FilledButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("transfer_to_carrier_education_cta"),
            onClick = onAddCarrierNumberClicked,
        ) {
            PlainText(text = stringResource(ResourceIds.transferToCarrierEducationCta))
        }
    }
}

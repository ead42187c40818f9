/*
 * Adds ItemBuilder shortcuts that wrap their arguments in an ActionItem or a ClassificationItem
 * and add it; leadingIcon defaults to 0.
 */
package unnamed

import android.view.textclassifier.TextClassification

fun ItemBuilder.addItem(
    key: Any,
    label: String,
    leadingIcon: Int = 0,
    onClick: (CloseableResource) -> Unit,
) = add(
    ActionItem(
        key,
        label,
        leadingIcon,
        onClick
    )
)

fun ItemBuilder.addClassificationItem(
    key: Any,
    textClassification: TextClassification,
    index: Int,
) = add(
    ClassificationItem(
        key,
        textClassification,
        index
    )
)

/*
 * Holds one button: its mapped action, optional text and icon, and its button type.
 */
package app.factory3

import ir.obredex.domain.entity.poi.DynamiteActionButtonType

class DynamiteActionButtonItem(val action: DynamiteActionItem,
                               val text: String?,
                               val icon: String?,
                               val buttonType: DynamiteActionButtonType)

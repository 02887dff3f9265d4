/*
 * Chains a ClickableModifier with the given action and enabled flag onto this modifier through
 * then.
 */
@file:JvmName("ClickableModifierKt")

package com.valtatia.ui.modifier

import com.valtatia.ui.actions.ClickAction

public fun ValtatiaModifier.clickable(
    action: ClickAction,
    enabled: Boolean = true,
) = then(
    ClickableModifier(
        action = action,
        enabled = enabled,
    )
)

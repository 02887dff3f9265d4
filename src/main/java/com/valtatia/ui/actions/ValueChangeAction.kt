package com.valtatia.ui.actions

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Value update bound to [identifier].
 */
@Serializable
@Immutable
public data class ValueChangeAction(
    public val identifier: String,
    public val value: String = "",
) : ValtatiaAction

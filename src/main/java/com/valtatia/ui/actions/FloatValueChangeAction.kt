package com.valtatia.ui.actions

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * A missing value in serialized input decodes to 0f.
 */
@Serializable
@Immutable
data class FloatValueChangeAction(
    val identifier: String,
    val value: Float = 0f
) : ValtatiaAction

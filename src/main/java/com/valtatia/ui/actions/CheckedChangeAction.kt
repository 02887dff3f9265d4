package com.valtatia.ui.actions

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * checked defaults to false when omitted, so decoded actions lacking the field read as unchecked.
 */
@Serializable
@Immutable
data class CheckedChangeAction(
    val identifier: String,
    val checked: Boolean = false
) : ValtatiaAction

package com.valtatia.ui.actions

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * An omitted value decodes and constructs as zero.
 */
@Serializable
@Immutable
data class IntValueChangeAction(
    val identifier: String,
    val value: Int = 0,
) : ValtatiaAction

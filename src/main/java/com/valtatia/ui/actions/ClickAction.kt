package com.valtatia.ui.actions

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Click action.
 *
 * This action is non-parametrized and only contains an identifier.
 *
 * @property identifier The identifier of the clicked element.
 */
@Serializable
@Immutable
data class ClickAction(val identifier: String) : ValtatiaAction

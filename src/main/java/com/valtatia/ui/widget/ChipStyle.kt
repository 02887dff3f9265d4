/*
 * Four constants kotlinx.serialization encodes by name, so renaming one changes its serialized
 * form.
 */
package com.valtatia.ui.widget

import kotlinx.serialization.Serializable

@Serializable
enum class ChipStyle {
    Assist,
    Filter,
    Input,
    Suggestion
}

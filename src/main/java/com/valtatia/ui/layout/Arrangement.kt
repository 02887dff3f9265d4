package com.valtatia.ui.layout

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import com.valtatia.ui.unit.DpSerializer
import kotlinx.serialization.Serializable

/**
 * Sealed and serializable, so every arrangement is one of the subtypes declared here and can be
 * encoded by type.
 */
@Serializable
@Immutable
sealed interface Arrangement {
    @Serializable
    @Immutable
    sealed interface Horizontal : Arrangement

    @Serializable
    @Immutable
    sealed interface Vertical : Arrangement

    /**
     * Values of this type can be passed wherever either a Horizontal or a Vertical arrangement is
     * expected, because it extends both.
     */
    @Serializable
    @Immutable
    sealed interface HorizontalOrVertical : Horizontal, Vertical

    @Serializable
    @Immutable
    data object Start : Horizontal

    @Serializable
    @Immutable
    data object End : Horizontal

    @Serializable
    @Immutable
    data object Top : Vertical

    @Serializable
    @Immutable
    data object Bottom : Vertical

    @Serializable
    @Immutable
    data object Center : HorizontalOrVertical

    @Serializable
    @Immutable
    data object SpaceBetween : HorizontalOrVertical

    @Serializable
    @Immutable
    data object SpaceAround : HorizontalOrVertical

    @Serializable
    @Immutable
    data object SpaceEvenly : HorizontalOrVertical

    /**
     * Items with a fixed [space] between them.
     */
    @Deprecated("Use spacedBy instead.", ReplaceWith("spacedBy(space)", "com.valtatia.ui.layout.Arrangement.spacedBy"))
    @Serializable
    @Immutable
    data class SpacedBy internal constructor(
        @Serializable(with = DpSerializer::class) val space: Dp
    ) : HorizontalOrVertical


    companion object {
        /**
         * The only way to build a SpacedBy, since its constructor is internal; the result is typed
         * as HorizontalOrVertical so one value fits both rows and columns.
         */
        fun spacedBy(space: Dp): HorizontalOrVertical = SpacedBy(space)
    }
}

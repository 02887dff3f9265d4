/*
 * Defines a closed, serializable set of alignment values: nine singletons fix both axes, while two
 * nested sealed groups hold singletons that fix only one axis. Because every case is sealed and a
 * data object, a when over Alignment, Vertical or Horizontal can be exhaustive without an else
 * branch.
 */
package com.valtatia.ui.layout

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Describes how a child should be aligned within the parent node's bounds.
 */
@Serializable
@Immutable
sealed interface Alignment {

    // 9 combined 2-D alignment constants.
    @Serializable @Immutable data object TopStart : Alignment
    @Serializable @Immutable data object TopCenter : Alignment
    @Serializable @Immutable data object TopEnd : Alignment
    @Serializable @Immutable data object CenterStart : Alignment
    @Serializable @Immutable data object Center : Alignment
    @Serializable @Immutable data object CenterEnd : Alignment
    @Serializable @Immutable data object BottomStart : Alignment
    @Serializable @Immutable data object BottomCenter : Alignment
    @Serializable @Immutable data object BottomEnd : Alignment

    // Single-axis alignment groups.
    @Serializable @Immutable sealed interface Vertical : Alignment
    /**
     * Both groups extend Alignment, so a single-axis value is accepted wherever an Alignment is
     * expected.
     */
    @Serializable @Immutable sealed interface Horizontal : Alignment

    // Vertical-axis constants.
    @Serializable @Immutable data object Top : Vertical
    /**
     * Each data object is its own type, so CenterVertically never equals Center.
     */
    @Serializable @Immutable data object CenterVertically : Vertical
    @Serializable @Immutable data object Bottom : Vertical

    // Horizontal-axis constants.
    @Serializable @Immutable data object Start : Horizontal
    @Serializable @Immutable data object CenterHorizontally : Horizontal
    @Serializable @Immutable data object End : Horizontal
}

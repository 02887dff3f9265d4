package com.valtatia.ui.composition

import androidx.compose.runtime.ComposableTargetMarker

/**
 * Marks composables that emit Valtatia layout nodes, so the Compose compiler checks that they are
 * called only from other Valtatia composables and never from a UI composition.
 */
@Retention(AnnotationRetention.BINARY)
@ComposableTargetMarker(description = "Valtatia Composable")
@Target(
    AnnotationTarget.FILE,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.TYPE,
    AnnotationTarget.TYPE_PARAMETER,
)
/**
 * The FILE and TYPE targets let a whole file or a composable lambda type carry the marker.
 */
annotation class ValtatiaComposable

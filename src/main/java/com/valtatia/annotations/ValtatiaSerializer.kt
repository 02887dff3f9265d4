package com.valtatia.annotations

/**
 * Marks a modifier element class whose instances travel in serialized layout output. Nothing
 * processes it; it tells readers that the class's serialized form is part of the wire format.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ValtatiaSerializer

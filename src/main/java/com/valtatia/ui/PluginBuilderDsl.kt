package com.valtatia.ui

/**
 * DslMarker stops builder lambdas from implicitly calling members of an outer annotated receiver.
 */
@DslMarker
@Retention(AnnotationRetention.RUNTIME)
annotation class PluginBuilderDsl

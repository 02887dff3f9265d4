package com.valtatia.ui.data

import kotlinx.serialization.Serializable

/**
 * The form of layout output a producer sends: the whole tree on every change, or patches of the
 * changed nodes (with a full tree after a resync).
 */
@Serializable
enum class LayoutNodeSerialization { FullTree, Patches }

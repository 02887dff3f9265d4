package com.valtatia.ui.layout

import com.valtatia.ui.widget.AnimatedVisibilityNode
import com.valtatia.ui.widget.CheckboxNode
import com.valtatia.ui.widget.DividerNode
import com.valtatia.ui.widget.IconNode
import com.valtatia.ui.widget.ProgressIndicatorNode
import com.valtatia.ui.widget.SurfaceNode
import com.valtatia.ui.widget.SwitchNode
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * The JSON form of layout output (`ValtatiaOutput`, full trees and patches alike) that a host
 * sends and a client decodes: every node class is registered here, with every property written.
 */
val ValtatiaLayoutJson: Json = Json {
    // Defaults are written too, so a client never depends on its own defaults matching the host's.
    encodeDefaults = true
    serializersModule = SerializersModule {
        // A node class left out of this list cannot be encoded or decoded as a LayoutNode.
        polymorphic(LayoutNode::class) {
            subclass(RootNode::class)
            subclass(BoxNode::class)
            subclass(AnimatedVisibilityNode::class)
            subclass(CheckboxNode::class)
            subclass(SwitchNode::class)
            subclass(DividerNode::class)
            subclass(IconNode::class)
            subclass(ProgressIndicatorNode::class)
            subclass(SurfaceNode::class)
        }
    }
}

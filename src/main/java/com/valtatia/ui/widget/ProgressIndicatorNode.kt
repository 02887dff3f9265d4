package com.valtatia.ui.widget

import com.valtatia.ui.layout.LayoutNode
import com.valtatia.ui.layout.setter
import kotlinx.serialization.Serializable

/** The shape of a progress indicator. */
@Serializable
enum class ProgressIndicatorStyle { Linear, Circular }

/** The node of a [ProgressIndicator]: [progress] from 0 to 1, or indeterminate when null. */
@Serializable
class ProgressIndicatorNode(
    var progress: Float? = null,
    var style: ProgressIndicatorStyle? = ProgressIndicatorStyle.Linear,
) : LayoutNode() {
    /**
     * Each setter is stored once here, so every composition passes the same function instance for
     * a property.
     */
    companion object {
        /**
         * Null makes the indicator indeterminate; a set value is expected to lie in 0 to 1.
         */
        val setProgress: ProgressIndicatorNode.(Float?) -> Unit = setter { progress = it }
        val setStyle: ProgressIndicatorNode.(ProgressIndicatorStyle?) -> Unit = setter { style = it }
    }
}

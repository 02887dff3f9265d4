/*
 * Wraps a call to SurfaceNode.setColor in one shared two-argument function object.
 */
package com.valtatia.ui.widget

import androidx.compose.ui.graphics.Color

private object SetSurfaceColor :
  Function2<SurfaceNode, Color, Unit> {
  public override operator fun invoke(node: SurfaceNode, value: Color) {
    node.setColor(value)
  }
}

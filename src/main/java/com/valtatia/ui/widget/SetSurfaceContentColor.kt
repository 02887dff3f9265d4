/*
 * Wraps a call to SurfaceNode.setContentColor in one shared two-argument function object returning
 * Unit.
 */
package com.valtatia.ui.widget

import androidx.compose.ui.graphics.Color

private object SetSurfaceContentColor :
  Function2<SurfaceNode, Color, Unit> {
  public override operator fun invoke(node: SurfaceNode, value: Color) {
    node.setContentColor(value)
  }
}

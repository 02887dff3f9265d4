package com.valtatia.ui.widget

import androidx.compose.ui.graphics.Color

/**
 * Stateless setter object that applies a content color to a SurfaceNode.
 */
private object SurfaceNodeCompanionSetContentColor1 :
  Function2<SurfaceNode, Color, Unit> {
  public override operator fun invoke(applier: SurfaceNode, value: Color) {
    applier.setContentColor(value)
  }
}

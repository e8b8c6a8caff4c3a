package app.render

import app.render.scene2.NodeState

/** How a scene's layers are loaded and built ([descriptor]), shared by the scenes of a renderer. */
class RenderState(val descriptor: NodeState)

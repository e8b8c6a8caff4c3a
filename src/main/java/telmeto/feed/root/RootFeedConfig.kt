package telmeto.feed.root

import app.list.items.FeedConfig
import dialogs.RootPageDialog

/** The dialog the root feed shows over itself when it opens: none is configured for any feed. */
fun FeedConfig.initialDialog(): RootPageDialog? = null

/** The content tier of this remix (its getTier()). */
fun model.RenderContext.tier(): app.taldarex.TaldaRex? = getTier()

package ixvelio.app.remove.screen.preview.customview

import service.ItemKey

/** A tool tapped in the preview's menu; reachLimit is the daily-limit state at tap time. */
interface ToolClickCallback {
    fun onToolClick(service: ItemKey, reachLimit: Boolean)
}

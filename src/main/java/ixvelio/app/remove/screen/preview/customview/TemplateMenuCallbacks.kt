package ixvelio.app.remove.screen.preview.customview

import ixvelio.app.remove.melvovan.screen.home.list.TemplateItem

/** What the template menu reports: a picked template, revert, more templates and a retried load. */
interface TemplateMenuCallbacks {
    fun onTemplateClick(item: TemplateItem)
    fun onRevertClick()
    fun onMoreClick()
    fun onRefreshTemplateClick()
}

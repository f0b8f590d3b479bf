package textmenu

/** The tab of the text styles picked last; it starts empty and is kept in memory only. */
@JvmField
val RecentTab = TextMenuTab("Recent", emptyList())

package pages

/** A screen that owns pages; its [PageController] is made for it. */
interface PageOwner

package pages

/** The controller made for the pages of [owner]. */
class PageController(val owner: PageOwner)

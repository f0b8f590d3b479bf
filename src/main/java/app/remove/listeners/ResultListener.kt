package app.remove.listeners

/** A screen's answer to a result that another screen hands back (the plan screen's). */
interface ResultListener

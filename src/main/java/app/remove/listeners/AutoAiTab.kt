package app.remove.listeners

/** What the auto tool looks for: detected objects, text or wires. */
enum class AutoAiTab {
    OBJECTS,
    TEXT,
    WIRE
}

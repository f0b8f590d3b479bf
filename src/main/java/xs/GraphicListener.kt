package xs

/** Told when the layers on the editor's graphic view change (the photo editor's screen). */
interface GraphicListener

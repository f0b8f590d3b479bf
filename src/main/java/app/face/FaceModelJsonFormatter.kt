/*
 * Builds a face_id/model object string from a pair's two raw values.
 */
package app.face

object FaceModelJsonFormatter : Function1<Pair<*, *>, String> {
    override fun invoke(input: Pair<*, *>): String {
        val (key, value) = input
        return "{\"face_id\":$key,\"model\":$value}"
    }
}

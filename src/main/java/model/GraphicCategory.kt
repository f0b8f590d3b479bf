package model

/** A category of the insert-graphic page: its items carry the same id as their category. */
interface GraphicCategory {
    val id: String
}

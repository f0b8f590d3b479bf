package model

/** One item of the insert-graphic page, listed under its category. */
interface GraphicItem {
    val id: String?
    val category: String?
}

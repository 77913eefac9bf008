package hu.peltafen.onkormanyzatom.data.model

/**
 * A photo gallery, the category filter of the gallery images.
 */
data class Gallery(
    val id: Int,
    val name: String
) {
    companion object {
        // "All galleries", compared by identity
        val ALL = Gallery(-1, "")
    }
}

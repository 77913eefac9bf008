package hu.peltafen.onkormanyzatom.data.model

/**
 * A downloadable asset of the config (images zip, streets database) and the hash of its current
 * version, which decides whether it is downloaded again.
 */
data class UrlHash(
    val url: String,
    val hash: String
)

package hu.peltafen.onkormanyzatom.data.model

/**
 * Wraps a single url string, which may be null.
 */
data class Url(val url: String?)

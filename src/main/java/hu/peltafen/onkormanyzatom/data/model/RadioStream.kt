/*
 * Holds a radio stream's url, image and message, each nullable.
 */
package hu.peltafen.onkormanyzatom.data.model

data class RadioStream(
    val url: String?,
    val imageUrl: String?,
    val message: String?
)

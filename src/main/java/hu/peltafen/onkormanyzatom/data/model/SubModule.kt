/*
 * Holds a submodule's name, button text, thumbnail and integer position.
 */
package hu.peltafen.onkormanyzatom.data.model

data class SubModule(
    val name: String,
    val buttonText: String,
    val thumbnail: String,
    val position: Int
)

package hu.peltafen.onkormanyzatom.data.model

/**
 * An entry of the information lists.
 */
interface InformationData {
    val title: String
}

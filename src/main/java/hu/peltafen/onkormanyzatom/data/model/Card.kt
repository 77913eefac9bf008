/*
 * Wraps the nullable image url of a card.
 */
package hu.peltafen.onkormanyzatom.data.model

data class Card(val cardImageUrl: String?)

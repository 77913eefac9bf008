/*
 * Callbacks for taps on a list item and on its like and dislike buttons.
 */
package hu.peltafen.onkormanyzatom.util

interface OnLikeableItemClickListener<T> {

    fun onItemClick(item: T)

    fun onDislikeClick(item: T, position: Int)

    fun onLikeClick(item: T, position: Int)

}

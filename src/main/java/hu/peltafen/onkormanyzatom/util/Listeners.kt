package hu.peltafen.onkormanyzatom.util

/** Tap on a list item. */
interface OnItemClickListener<T> {
    fun onItemClick(item: T)
}

/** Tap on a list item whose position the receiver needs, e.g. to open a gallery at that image. */
interface OnItemPositionClickListener<T> {
    fun onItemClick(position: Int, item: T)
}

/** Tap on a list item and on its download and remove actions. */
interface OnActionClickListener<T> {
    fun onItemClick(item: T)

    fun onItemDownloadClick(item: T, position: Int)

    fun onItemRemoveClick(item: T, position: Int)
}

/** Tap on a notification and on its remove control. */
interface NotiClickListener<T> {
    fun onClick(item: T)

    fun onRemoveClick(item: T)
}

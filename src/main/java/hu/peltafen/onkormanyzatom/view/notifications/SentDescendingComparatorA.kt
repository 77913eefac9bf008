package hu.peltafen.onkormanyzatom.view.notifications

import hu.peltafen.onkormanyzatom.data.model.Notification
import kotlin.comparisons.compareValues

/**
 * Orders notifications by sent time, newest first.
 */
class SentDescendingComparatorA<T: Notification> : Comparator<T> {
    /**
     * The arguments are swapped so larger sent values come first; a null sent value sorts last.
     */
    override fun compare(a: T, b: T): Int = compareValues(b.sent, a.sent)
}

/*
 * Orders by sent, largest first, because b is compared against a; sent 9 sorts before sent 2.
 */
package hu.peltafen.onkormanyzatom.view.dashboard

import hu.peltafen.onkormanyzatom.data.model.Notification

class SentDescComparator2 : Comparator<Notification> {

    override fun compare(a: Notification, b: Notification): Int = compareValues(b.sent, a.sent)
}

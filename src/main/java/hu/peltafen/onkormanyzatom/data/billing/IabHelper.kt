package hu.peltafen.onkormanyzatom.data.billing

import android.app.Activity
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.service.CardSubscription
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog

/**
 * Stands in for the Play billing helper of the "dodor_premium" subscription: Play billing cannot
 * run here, so the store never knows a purchase. [setUpBilling] and [queryPurchases] find none, the
 * listener is never told of a subscription, and the premium videos stay locked.
 */
object IabHelper {

    const val PRODUCT_ID = "dodor_premium"

    interface OnSubscriptionChange {
        fun onSubscriptionChange(subscription: CardSubscription)
    }

    private var listener: OnSubscriptionChange? = null

    fun setListener(listener: OnSubscriptionChange?) {
        this.listener = listener
    }

    /** Connects to the store and hands the purchases it knows to the listener: none here. */
    fun setUpBilling(activity: Activity) = deliver(purchases())

    /**
     * Asks the store for the user's purchases again. With none, the user is told that the content
     * needs the subscription.
     */
    fun queryPurchases(activity: Activity) {
        val found = purchases()
        if (found.isEmpty()) {
            showMessageDialog(activity, R.string.dialog_dodor_premium_title, R.string.dialog_dodor_premium_msg)
        }
        deliver(found)
    }

    /** The store's answer: no billing service, no purchase. */
    private fun purchases(): List<CardSubscription> = emptyList()

    private fun deliver(found: List<CardSubscription>) =
        found.filter { it.productId == PRODUCT_ID }.forEach { listener?.onSubscriptionChange(it) }
}

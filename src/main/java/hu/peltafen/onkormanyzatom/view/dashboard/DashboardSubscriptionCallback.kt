/*
 * Records in DashboardPreferences whether a subscription request succeeded: a successful result
 * stores true and a failed one stores false, using the fragment's context, which must still be
 * attached.
 */
package hu.peltafen.onkormanyzatom.view.dashboard

import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences

internal class DashboardSubscriptionCallback(private val fragment: DashboardFragment) :
    Function1<Result<Void>, Unit> {

    override fun invoke(result: Result<Void>) {

        if (result.isSuccess) {
            DashboardPreferences.setSubscription(fragment.requireContext(), true)
        }

        result.exceptionOrNull()?.also {
            DashboardPreferences.setSubscription(fragment.requireContext(), false)
        }
    }
}

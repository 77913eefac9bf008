/*
 * Shows the details of one Notification. newInstance stores it in the fragment's arguments, a lazy
 * property reads it back, and onViewCreated hands it to the data-bound layout. Because the object
 * travels in the arguments bundle, it survives the fragment being recreated.
 */
package hu.peltafen.onkormanyzatom.view.notification_detail

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Notification
import hu.peltafen.onkormanyzatom.data.service.Stat
import hu.peltafen.onkormanyzatom.databinding.FragmentNotificationDetailBinding
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.view.base.BaseFragment

class NotificationDetailFragment : BaseFragment<FragmentNotificationDetailBinding>() {

    companion object {
        const val NOTIFICATION = "notification"

        /**
         * Notification must be Parcelable, since it goes into the bundle and is read back with
         * getParcelable.
         */
        fun newInstance(notification: Notification): NotificationDetailFragment {
            val fragment = NotificationDetailFragment()

            fragment.arguments = bundleOf(
                NOTIFICATION to notification
            )

            return fragment
        }
    }

    private val notification: Notification by lazy {
        // The !! throws if the fragment was created without newInstance, so the key is absent.
        requireArguments().getParcelable<Notification>(NOTIFICATION)!!
    }

    /**
     * Scoped to the activity, so fragments of the same activity share this instance.
     */
    private val viewModel: NotificationDetailViewModel by activityViewModels()

    override fun getLayoutResId(): Int = R.layout.fragment_notification_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.notification = notification
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun sendStat() {
        // Reports a PLACE stat keyed by the notification's id, with the call wrapped in onDefault.
        onDefault {
            Stat.sendStat(Stat.Type.PLACE, notification.id)
        }
    }
}

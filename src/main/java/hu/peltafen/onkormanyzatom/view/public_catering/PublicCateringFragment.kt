/*
 * Shows the public catering screen, whose two buttons replace it with either a web page or the
 * feedback list. A fragment created with an id keeps it in its arguments, and on view creation
 * that id goes to getDetailById once. Bottom window insets become padding on the root view.
 */
package hu.peltafen.onkormanyzatom.view.public_catering

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.databinding.FragmentPublicCateringBinding
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.public_catering.feedbacks.PublicCateringFeedbacksFragment
import hu.peltafen.onkormanyzatom.view.web.WebFragment

class PublicCateringFragment : BaseFragment<FragmentPublicCateringBinding>() {

    override fun getLayoutResId(): Int
        = R.layout.fragment_public_catering

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        if (arguments?.containsKey(PUBLIC_CATERING_ID) == true) {
            getDetailById(requireArguments().getLong(PUBLIC_CATERING_ID))
            // Removing the key after use means a later onViewCreated on the same instance, whose
            // arguments persist, does not pass the id again.
            requireArguments().remove(PUBLIC_CATERING_ID)
        }
    }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        val bottom = insets.getSystemBottom()
        // Only bottom padding changes, so the other padding set on the root is kept.
        binding.root.updatePadding(bottom = bottom)
    }

    private fun setupViews() {
        with(binding) {
            eFood.setOnClickListener {
                replaceFragment(
                    fragment = WebFragment.newInstance(
                        title = getString(R.string.public_catering_e_food),
                        url = "http://google.com"
                    )
                )
            }

            sendFeedback.setOnClickListener {
                replaceFragment(PublicCateringFeedbacksFragment())
            }
        }
    }

    fun getDetailById(id: Long) {
    }

    companion object {
        private const val PUBLIC_CATERING_ID = "public_catering_id"

        fun newInstance(): PublicCateringFragment = PublicCateringFragment()

        /**
         * The id is stored under PUBLIC_CATERING_ID, which onViewCreated checks before reading it
         * back with getLong.
         */
        fun newInstance(id: Long) = PublicCateringFragment().apply { arguments = bundleOf(PUBLIC_CATERING_ID to id) }

        const val TAG = "PublicCateringFragment"
    }
}

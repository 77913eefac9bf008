/*
 * Base fragment that inflates a data-binding layout once, reuses it when the view is recreated,
 * and ties it to the current view lifecycle. Window insets, navigation, session-ended dialogs and
 * network errors are forwarded to the host BaseActivity. On resume the fragment reports itself to
 * that activity as the fragment on top.
 */
package hu.peltafen.onkormanyzatom.view.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch

abstract class BaseFragment<B : ViewDataBinding> : Fragment() {

    lateinit var binding: B

    abstract fun getLayoutResId(): Int

    /**
     * Throws if the fragment is detached or its host is not a BaseActivity.
     */
    val parentActivity get() = requireActivity() as BaseActivity<*>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An already inflated binding is kept, so the same view tree returns from the back stack
        // and only its lifecycle owner is rebound.
        if (!this::binding.isInitialized) {
            binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        }
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = super.defaultViewModelProviderFactory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setInsetsListener()
    }

    private fun setInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            onWindowInsetChanged(insets)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        // Replays insets the activity already holds, so a fragment attached after the first
        // dispatch still gets onWindowInsetChanged.
        parentActivity.insets?.let { insets ->
            ViewCompat.onApplyWindowInsets(binding.root, insets)
        }
    }

    // Subclasses override this to react to window inset changes.
    open fun onWindowInsetChanged(insets: WindowInsetsCompat) {

    }

    override fun onResume() {
        super.onResume()
        parentActivity.onNewFragmentOnTop(this)
    }

    override fun onDestroyView() {
        // The binding stops observing the destroyed view lifecycle, but the field stays set for
        // reuse in onCreateView.
        binding.unbind()
        binding.lifecycleOwner = null
        super.onDestroyView()
    }

    fun onBackPressed() = activity?.onBackPressedDispatcher?.onBackPressed()

    open fun canGoBack() = true

    /**
     * Does nothing when the host is not a BaseActivity, unlike parentActivity.
     */
    open fun replaceFragment(fragment: Fragment, tag: String? = null, addToBackStack: Boolean = true) {
        (activity as? BaseActivity<*>)?.replaceFragment(fragment, tag, addToBackStack)
    }

    open fun addFragment(fragment: Fragment, tag: String? = null, addToBackStack: Boolean = true) {
        (activity as? BaseActivity<*>)?.addFragment(fragment, tag, addToBackStack)
    }

    open fun showSessionEndedDialog() {
        parentActivity.showSessionEndedDialog()
    }

    open fun resolveNetworkError(t: Throwable, listener: (() -> Unit)? = null) =
        parentActivity.resolveNetworkError(t, listener)

    inline fun <reified T : Any> launchActivity(setup: Intent.() -> Unit) =
        startActivity(Intent(requireContext(), T::class.java).apply { setup() })

    /**
     * The callback runs once the receiver's lifecycle reaches RESUMED, and it never runs if that
     * lifecycle's scope is cancelled first.
     */
    fun Fragment.launchWhenResumed(callback: () -> Unit) {
        this.lifecycleScope.launch {
            lifecycle.withResumed { callback.invoke() }
        }
    }

    fun Fragment.launchWhenCreated(callback: () -> Unit) {
        this.lifecycleScope.launch {
            lifecycle.withCreated { callback.invoke() }
        }
    }
}

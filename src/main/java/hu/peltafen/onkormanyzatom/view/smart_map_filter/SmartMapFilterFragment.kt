/*
 * Lists the city card categories and a city-card filter switch, both backed by the activity-scoped
 * SmartMapViewModel. Picking a category updates MainActivity's title, stores the category in the
 * view model and leaves the screen. The view model is told when this fragment is created and
 * destroyed. An optional first-start argument makes leaving pop the parent back stack directly
 * instead of going through BaseFragment's onBackPressed.
 */
package hu.peltafen.onkormanyzatom.view.smart_map_filter

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.CityCardCategory
import hu.peltafen.onkormanyzatom.databinding.FragmentSmartMapFilterBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.base.ToolbarExtraProvider
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import hu.peltafen.onkormanyzatom.view.smart_map.SmartMapViewModel

class SmartMapFilterFragment : BaseFragment<FragmentSmartMapFilterBinding>(), ToolbarExtraProvider, OnItemClickListener<Any> {

    companion object {

        const val TAG = "SmartMapFilterFragment"
        private const val IS_FIRST_START = "is_first_start"

        /**
         * Passing null leaves arguments unset, which isFirstStart reads as false, the same as
         * passing false.
         */
        fun newInstance(firstStart: Boolean? = null): SmartMapFilterFragment {
            val fragment = SmartMapFilterFragment()
            firstStart?.let {
                fragment.arguments = bundleOf(IS_FIRST_START to firstStart)
            }
            return fragment
        }
    }

    private val viewModel by activityViewModels<SmartMapViewModel>()
    /**
     * Created on first use, so the id of viewModel.selectedCategory is read once. After that the
     * adapter tracks the selection through clicks.
     */
    private val adapter by lazy { SmartMapCategoryAdapter(viewModel.selectedCategory.id, this) }
    private val itemSpace: SpaceItemDecoration by lazy { SpaceItemDecoration() }
    /**
     * Missing arguments or a missing key both give false.
     */
    private val isFirstStart: Boolean
        get() = arguments?.getBoolean(IS_FIRST_START, false) ?: false

    override fun getLayoutResId() = R.layout.fragment_smart_map_filter

    /**
     * The bottom system-bar inset becomes bottom padding so the last rows are not drawn under the
     * navigation bar.
     */
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) =
        binding.root.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with onFilterClosed in onDestroy, so it fires once per fragment instance rather
        // than once per view.
        viewModel.onFilterOpened()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.adapter = adapter
        binding.itemDecoration = itemSpace
        adapter.submitList(viewModel.cityCardCategories)
        binding.filterEcard.isChecked = viewModel.cityCardFilterActive
        // The listener is attached after the initial isChecked assignment, so restoring the state
        // does not write back into the view model.
        binding.filterEcard.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            viewModel.cityCardFilterActive = isChecked
        }
    }

    override fun canGoBack(): Boolean {
        // On first start the whole back stack is popped instead of a normal back navigation
        if (isFirstStart) {
            parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            return false
        }
        return true
    }

    override fun onItemClick(item: Any) {
        // Throws ClassCastException for anything but a CityCardCategory. The adapter only passes
        // categories.
        val category = item as CityCardCategory
        // The built-in rows have no name of their own (their labels are strings)
        (activity as MainActivity).updateTitle(when (category) {
            CityCardCategory.TYPE_ALL -> getString(R.string.smart_map_title)
            CityCardCategory.TYPE_FAVORITE -> getString(R.string.smart_map_city_card_favorite)
            else -> category.name
        })
        viewModel.selectedCategory = category
        // On first start only the top entry is popped, unlike canGoBack, which pops every entry.
        if (isFirstStart) {
            parentFragmentManager.popBackStack()
        } else {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        viewModel.onFilterClosed()
        super.onDestroy()
    }

    override fun getExtraIcon(): Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter)

    /**
     * The toolbar filter icon leaves the screen the same way as picking a category, but without
     * changing the selection.
     */
    override fun onExtraClick() {
        if (isFirstStart) {
            parentFragmentManager.popBackStack()
        } else {
            onBackPressed()
        }
    }
}

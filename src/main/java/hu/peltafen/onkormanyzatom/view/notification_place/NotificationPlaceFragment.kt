/*
 * Lets the user pick a street from a searchable list, then type a house number, and returns both
 * as a fragment result. The streets come from StreetsDBHelper into the adapter, and the search
 * view's text filters that adapter. Tapping a row stores the street in selectedPlace and puts its
 * name into the query. The next button works in two presses. With a street selected, the first
 * press swaps the list for the house number field. A press after a number has been typed sends the
 * address and closes the screen.
 */
package hu.peltafen.onkormanyzatom.view.notification_place

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResult
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.StreetsDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.NotificationAddress
import hu.peltafen.onkormanyzatom.data.model.Street
import hu.peltafen.onkormanyzatom.databinding.FragmentNotificationPlaceBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.util.hideKeyboard
import hu.peltafen.onkormanyzatom.util.setAfterTextChangedListener
import hu.peltafen.onkormanyzatom.util.showKeyboard
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration

class NotificationPlaceFragment :
    BaseFragment<FragmentNotificationPlaceBinding>(), OnItemClickListener<Street> {

    companion object {
        const val TAG: String = "NotificationPlaceFragment"
        const val DATA = "data"

        fun newInstance() = NotificationPlaceFragment()
    }

    /**
     * The adapter is lazy so it is built after construction, with this fragment as its click
     * listener.
     */
    val adapter by lazy {
        NotificationPlaceAdapter(this)
    }

    val itemDecoration: SpaceItemDecoration by lazy { notificationPlaceItemDecoration() }

    /** The street rows sit close together, with room at the top and bottom of the list. */
    private fun notificationPlaceItemDecoration() = SpaceItemDecoration(space = 0, edgeOffset = getDp16())

    /**
     * Set only by onItemClick, and null until a row is tapped.
     */
    var selectedPlace: Street? = null

    /**
     * Mirrors the house number field. An address is sent only when this is non-empty.
     */
    var number: String = ""

    override fun getLayoutResId() = R.layout.fragment_notification_place

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        // If the button's layout params have no margins, it is left unchanged. Otherwise its
        // bottom margin becomes the system bottom inset plus 16dp, for example a 48px bar plus
        // 16dp.
        val params = binding.next.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.bottomMargin = insets.getSystemBottom() + getDp16()
            binding.next.layoutParams = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.adapter = adapter
        binding.itemDecoration = itemDecoration

        // With no streets loaded, the list starts empty.
        val places = ArrayList(StreetsDBHelper.streets ?: emptyList())
        adapter.reload(places)

        binding.next.setOnClickListener {
            addAddressNumber()
        }

        setUpSearch()

        binding.houseNumber.setAfterTextChangedListener {
            number = it.toString()

            // This only brightens the button. Clearing the field does not dim it again.
            if (!it.isNullOrEmpty()) {
                binding.next.alpha = 1F
            }
        }
    }

    // A selected street reveals the house number input; once a number is entered the address is returned.
    fun addAddressNumber() {
        // Runs on every press. On the first press number is still empty, so only the house number
        // field appears.
        if (selectedPlace != null) {
            binding.apply {
                recyclerView.visibility = View.GONE
                houseContainer.visibility = View.VISIBLE
                next.alpha = 0.5F
                houseNumber.requestFocus()
                showKeyboard(houseNumber)
            }
        }

        // The address goes back as this fragment's result (key TAG, the address under DATA), which
        // reaches the settings screen even when either screen was made again in between.
        if (number.isNotEmpty()) {
            // The street id fills two fields of the address, and the user id comes from
            // UserDBHelper.
            setFragmentResult(
                TAG, bundleOf(DATA to NotificationAddress(
                    selectedPlace!!.id.toString(),
                    UserDBHelper.userId.toString(),
                    selectedPlace!!.id.toString(),
                    selectedPlace!!.name,
                    number
                ))
            )
            // Pops this screen after the address has been handed back.
            activity?.onBackPressedDispatcher?.onBackPressed();
        }

    }

    private fun setUpSearch() {
        // Expands the search view at once so its text field shows without a tap.
        binding.searchView.onActionViewExpanded()
        // The keyboard is hidden whether the query field gains or loses focus.
        binding.searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            hideKeyboard(v)
        }

        // The close button clears the text field and the query. The empty query reaches
        // onQueryTextChange, which restores the full list.
        val closeButton = binding.searchView.findViewById<View>(androidx.appcompat.R.id.search_close_btn) as ImageView
        closeButton.setOnClickListener(View.OnClickListener {

            val et =
                binding.searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text) as EditText
            et.setText("")
            binding.searchView.setQuery("", false)
        })

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {

                adapter.filter(query)
                // Returning false leaves SearchView's default handling in place.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                adapter.filter(newText)
                return false
            }
        })
    }

    override fun onItemClick(item: Street) {
        selectedPlace = item
        // Submitting the street's name filters the list to that street and any whose names contain
        // it.
        binding.searchView.setQuery(item.name, true)
        binding.next.alpha = 1F
    }

    interface Listener : Parcelable {
        fun onSaveSelected(address: NotificationAddress)
    }

}

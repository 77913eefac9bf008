/*
 * Shows a paged, pull-to-refresh list of feedback entries and opens a chat screen for a chosen
 * entry. The view model's feedbacks LiveData drives the list: its observer clears the loading
 * flags, submits the result and toggles the empty text. The paging scroll listener calls
 * onNextPage to fetch more until the view model reports no more items. A refresh gesture and a
 * successful send-feedback result both reset the listener and the view model together. An id
 * passed to newInstance is fetched once, then removed from the arguments.
 */
package hu.peltafen.onkormanyzatom.view.public_catering.feedbacks

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.FeedbackData
import hu.peltafen.onkormanyzatom.data.model.PublicCatering
import hu.peltafen.onkormanyzatom.databinding.FragmentPublicCateringFeedbackBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.PagingScrollListener
import hu.peltafen.onkormanyzatom.util.applyFasterImageLoading
import hu.peltafen.onkormanyzatom.util.dp15
import hu.peltafen.onkormanyzatom.util.systemBottom
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.public_catering.chat.FeedbackChatActivity
import hu.peltafen.onkormanyzatom.view.public_catering.send_feedback.SendFeedbackContract
import java.io.IOException

class PublicCateringFeedbacksFragment : BaseFragment<FragmentPublicCateringFeedbackBinding>(),
  OnItemClickListener<FeedbackData>, ActivityResultCallback<Boolean> {

  val adapter: PublicCateringFeedbacksAdapter<FeedbackData> by lazy { PublicCateringFeedbacksAdapter<FeedbackData>(this) }

  val itemDecoration: SpaceItemDecoration by lazy { SpaceItemDecoration(dp15) }

  private val viewModel: PublicCateringFeedbackViewModel by viewModels()

  /**
   * Its loading flag is set in onNextPage and cleared by the feedbacks observer, so only one page
   * request runs at a time.
   */
  private val pagingListener by lazy { PagingScrollListener(20) { onNextPage() } }

  /**
   * Registered as a field initializer, before the fragment is created, and its results arrive in
   * onActivityResult on this fragment.
   */
  private val sendFeedbackContract: ActivityResultLauncher<Bundle> =
    registerForActivityResult(SendFeedbackContract(), this)

  override fun onActivityResult(result: Boolean) {
    if (result) {
      // Repeats the swipe-refresh reset, but also turns the spinner on, since no gesture started
      // it.
      launchWhenResumed {
        binding.swipeRefresh.isRefreshing = true
        pagingListener.reset()
        viewModel.reset()
      }
    }
  }

  override fun getLayoutResId(): Int = R.layout.fragment_public_catering_feedback

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.adapter = adapter
    binding.itemDecoration = itemDecoration
    setupViews()
    observeData()
    if (arguments?.containsKey(PUBLIC_CATERING_ID) == true) {
      // newInstance stores the id as a Long
      getDetailById(requireArguments().getLong(PUBLIC_CATERING_ID).toInt())
      // Removing the key keeps a recreated view from fetching and opening the same detail again,
      // because onViewCreated runs on every view creation.
      requireArguments().remove(PUBLIC_CATERING_ID)
    }
  }

  override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
    super.onWindowInsetChanged(insets)
    binding.root.updatePadding(bottom = insets.systemBottom)
  }

  private fun setupViews() {
    binding.sendFeedback.setOnClickListener {
      sendFeedbackContract.launch(Bundle())
    }
    binding.recyclerView.applyFasterImageLoading(10)
    binding.recyclerView.addOnScrollListener(pagingListener)
    binding.swipeRefresh.setOnRefreshListener {
      pagingListener.reset()
      viewModel.reset()
    }
  }

  private fun observeData() {
    viewModel.feedbacks.observe(viewLifecycleOwner) {
      pagingListener.isLoading = false
      binding.swipeRefresh.isRefreshing = false
      adapter.submitList(it.result)
      binding.emptyText.isVisible = it.result.isNullOrEmpty()
      // A connection error stops paging until the next reset, so scrolling offline does not keep
      // requesting pages, while the list already loaded stays visible.
      if (it.error is IOException) {
        pagingListener.noMoreItems()
        Toast.makeText(
          requireContext(),
          R.string.error_no_connection,
          Toast.LENGTH_LONG
        ).show()
      }
    }
  }

  private fun onNextPage() {
    // When no pages remain, the listener is told to stop calling back.
    if (!viewModel.hasMoreItems) {
      pagingListener.noMoreItems()
    } else {
      pagingListener.isLoading = true
      binding.swipeRefresh.isRefreshing = true
      viewModel.fetchPublicCaterings()
    }
  }

  override fun onItemClick(item: FeedbackData) {
    getDetailById(item.id)
  }

  /**
   * The spinner stays on until the callback returns. A failure goes to resolveNetworkError, and
   * getOrThrow runs only after isSuccess, so it returns the loaded item.
   */
  fun getDetailById(id: Int) {
    binding.swipeRefresh.isRefreshing = true
    viewModel.getFeedbackById(id) {
      binding.swipeRefresh.isRefreshing = false
      it.exceptionOrNull()?.run { resolveNetworkError(this) }
      if (it.isSuccess) {
        openDetail(it.getOrThrow())
      }
    }
  }

  /**
   * The item is passed under the "feedback" key, which the chat screen must read with the same
   * key.
   */
  fun openDetail(item: PublicCatering) {
    startActivity(
      Intent(requireContext(), FeedbackChatActivity::class.java).putExtra(
        "feedback",
        item
      )
    )
  }

  companion object {

    const val TAG = "PublicCateringFeedbacksFragment"

    private const val PUBLIC_CATERING_ID = "public_catering_id"

    fun newInstance(): PublicCateringFeedbacksFragment {
      return PublicCateringFeedbacksFragment()
    }

    /**
     * The id is stored as a Long, and onViewCreated narrows it with toInt before fetching.
     */
    fun newInstance(id: Long): PublicCateringFeedbacksFragment {
      return PublicCateringFeedbacksFragment().apply {
        arguments = bundleOf(PUBLIC_CATERING_ID to id)
      }
    }

  }

}

/*
 * Lists questionnaires from an activity-scoped QuestionnairesViewModel and opens one for
 * completion through an activity-result contract. observeData passes each result to the adapter,
 * ends the swipe refresh, toggles the empty text and reports errors. A pull to refresh or a
 * completed questionnaire fetches the list again. Opening takes two steps: openDetail(id) fetches
 * the item by id, then the private overload launches the contract with it. Both steps require
 * stored user data. Without it, a dialog can send the user to StartActivity and finish the current
 * activity.
 */
package hu.peltafen.onkormanyzatom.view.questionnaires

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.Questionnaire
import hu.peltafen.onkormanyzatom.data.service.RpcException
import hu.peltafen.onkormanyzatom.databinding.FragmentQuestionnairesBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.dialog.showShouldBeLoggedInDialog
import hu.peltafen.onkormanyzatom.view.questionnaire.QuestionnaireCompletedContract
import hu.peltafen.onkormanyzatom.view.start.StartActivity
import java.io.IOException

class QuestionnairesFragment : BaseFragment<FragmentQuestionnairesBinding>(), OnItemClickListener<Questionnaire> {

    val adapter by lazy {
        QuestionnairesAdapter(this)
    }

    private val viewModel by activityViewModels<QuestionnairesViewModel>()

    /**
     * The Activity Result API requires registration before the fragment is started, which is why
     * this is a property initializer. A true result means the questionnaire was completed, so the
     * list is reloaded.
     */
    private val questionnaireCompletedContract =
        registerForActivityResult(QuestionnaireCompletedContract()) { completed ->
            if (completed) {
                viewModel.fetchQuestionnaires()
            }
        }

    companion object {
        const val TAG = "QuestionnaireFragment"
        private const val DETAIL_ID = "detail_id"

        fun newInstance(): QuestionnairesFragment {
            return QuestionnairesFragment()
        }

        fun newInstance(id: Long): QuestionnairesFragment {
            // Stores the id in the arguments so that onViewCreated opens that questionnaire once
            // the view exists.
            return QuestionnairesFragment().apply {
                arguments = bundleOf(DETAIL_ID to id)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_questionnaires
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.adapter = adapter
        binding.itemDecoration = SpaceItemDecoration(0, 0, 0, 7)

        binding.swipeRefresh.setOnRefreshListener { viewModel.fetchQuestionnaires() }

        observeData()

        if (arguments?.containsKey(DETAIL_ID) == true) {
            openDetail(requireArguments().getLong(DETAIL_ID))
            // The key is removed after use. A later onViewCreated on the same fragment, such as
            // after returning from the back stack, therefore does not open the detail again.
            requireArguments().remove(DETAIL_ID)
        }
    }

    private fun observeData() {

        viewModel.questionnaires.observe(viewLifecycleOwner) { result ->
            binding.swipeRefresh.isRefreshing = false
            // getOrNull gives null on failure, so the empty text shows both for an empty list and
            // for any error.
            binding.emptyText.isVisible = result.getOrNull().isNullOrEmpty()

            result.exceptionOrNull()?.let {
                resolveNetworkError(it)
            }

            // A failed result leaves the adapter's previous list in place.
            if (result.isSuccess) {
                adapter.submitList(result.getOrNull())
            }
        }
    }

    fun openDetail(id: Long) {
        if (UserDBHelper.hasUserData) {
            // The refresh spinner doubles as a loading indicator while the single item is fetched.
            binding.swipeRefresh.isRefreshing = true
            viewModel.getQuestionnaireById(id) { result ->
                binding.swipeRefresh.isRefreshing = false
                result.exceptionOrNull()?.let {
                    val context = requireContext()
                    // IOException shows the no-connection text, RpcException shows its own
                    // message, and any other error shows a generic detail error.
                    when (it) {
                        is IOException -> showMessageDialog(context, message = R.string.error_no_connection)

                        is RpcException -> showMessageDialog(context, message = it.message)

                        else -> showMessageDialog(context, message = R.string.questionnaires_error_loading_detail)
                    }
                }

                if (result.isSuccess) {
                    // The fetched item goes to the private overload, which checks login again and
                    // then launches the completion contract.
                    openDetail(result.getOrThrow())
                }
            }
        } else {
            showShouldBeLoggedInDialog()
        }
    }

    override fun onItemClick(item: Questionnaire) {
        openDetail(item.id)
    }

    private fun openDetail(questionnarie: Questionnaire) {
        if (!UserDBHelper.hasUserData) {
            showShouldBeLoggedInDialog(requireContext()) { reaction ->
                if (reaction == DialogReaction.POSITIVE) {
                    // A positive answer restarts at StartActivity with skip_splash set and
                    // finishes the hosting activity.
                    Intent(requireContext(), StartActivity::class.java)
                        .putExtra("skip_splash", true)
                        .run(::startActivity)
                    activity?.finish()
                }
            }
        } else {
            questionnaireCompletedContract.launch(questionnarie)
        }
    }

    private fun showShouldBeLoggedInDialog() {
        showShouldBeLoggedInDialog(requireContext()) { reaction ->
            if (reaction == DialogReaction.POSITIVE) {
                Intent(requireContext(), StartActivity::class.java)
                    .putExtra("skip_splash", true)
                    .run(::startActivity)
                activity?.finish()
            }
        }
    }
}

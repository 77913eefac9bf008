package hu.peltafen.onkormanyzatom.view.statement_detail

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.databinding.FragmentPolicyDetailBinding
import hu.peltafen.onkormanyzatom.databinding.FragmentStatementDetailBinding
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import retrofit2.HttpException

private const val TYPE = "statement_type"

/**
 * Downloads the statement page of [type] from the backend and hands its HTML to [show], with the
 * progress shown meanwhile; a failure goes to the error dialog.
 */
private fun BaseFragment<*>.loadStatement(type: String, progress: View, show: (String) -> Unit) {
    progress.isVisible = true
    onDefault {
        val result = runCatching {
            Executor.apiServiceV2.getStatement(type).execute().let {
                if (it.isSuccessful) it.body()!!.string() else throw HttpException(it)
            }
        }
        onUI {
            progress.isVisible = false
            result.onSuccess(show).exceptionOrNull()?.let { resolveNetworkError(it) }
        }
    }
}

/** A statement (privacy, terms, accessibility, e-card policy, GDPR notices) by its [statementType]. */
class StatementDetailFragment : BaseFragment<FragmentStatementDetailBinding>() {

    val statementType: String by lazy { requireArguments().getString(TYPE)!! }

    override fun getLayoutResId() = R.layout.fragment_statement_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadStatement(statementType, binding.progressBar) { binding.htmlContent = it }
    }

    companion object {
        fun newInstance(type: String) = StatementDetailFragment().apply { arguments = bundleOf(TYPE to type) }
    }
}

/** The privacy notice a problem report accepts, inside the reporting flow. */
class PolicyDetailFragment : BaseFragment<FragmentPolicyDetailBinding>() {

    override fun getLayoutResId() = R.layout.fragment_policy_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadStatement(requireArguments().getString(TYPE)!!, binding.progressBar) { binding.htmlContent = it }
    }

    companion object {
        fun newInstance(type: String = "problem-gdpr") = PolicyDetailFragment().apply { arguments = bundleOf(TYPE to type) }
    }
}

package hu.peltafen.onkormanyzatom.view.ar

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.databinding.ActivityModelViewerBinding
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.util.getSystemTop
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import java.io.File

/**
 * The 3D model of an AR task (extra [RESOURCE], the downloaded file). The scene view shows no
 * model: a model file that cannot be read says so, and the AR mode answers that the device does
 * not support it.
 */
class ModelViewerActivity : BaseActivity<ActivityModelViewerBinding>() {

    override fun getLayoutResId() = R.layout.activity_model_viewer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener { finish() }
        val model = intent.getStringExtra(RESOURCE)?.let(::File)
        if (model?.canRead() != true) showMessage(R.string.ar_file_error)
        binding.viewerArBtn.setOnClickListener { showMessage(R.string.ar_not_supported) }
    }

    private fun showMessage(resId: Int) {
        binding.message.setText(resId)
        binding.message.isVisible = true
        binding.viewerArBtn.isVisible = false
    }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = insets.getSystemTop() + getDp16() }
        binding.modelInset.updateLayoutParams { height = insets.getSystemBottom() }
    }

    companion object {
        const val RESOURCE = "resource"
    }
}

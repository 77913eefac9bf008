/*
 * Declares the PDF screen's binding: a back image, a PDFView and a progress bar, with no bindable
 * variables; callers drive all three views directly through the final fields.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.github.barteksc.pdfviewer.PDFView;

/** Views and variables of fragment_pdf. */
public abstract class FragmentPdfBinding extends ViewDataBinding {
  @NonNull public final ImageView back;
  @NonNull public final PDFView pdfViewer;
  @NonNull public final ProgressBar progressBar;

  protected FragmentPdfBinding(Object component, View root, int localFieldCount, ImageView back, PDFView pdfViewer, ProgressBar progressBar) {
    super(component, root, localFieldCount);
    this.back = back;
    this.pdfViewer = pdfViewer;
    this.progressBar = progressBar;
  }
}

/*
 * Holds the PDF viewer and progress bar of the publication screen, which has no bound variables;
 * the subclass finds both views and hands them to the constructor.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_publication. */
public abstract class FragmentPublicationBinding extends ViewDataBinding {
  @NonNull public final com.github.barteksc.pdfviewer.PDFView pdfViewer;
  @NonNull public final android.widget.ProgressBar progressBar;

  protected FragmentPublicationBinding(Object component, View root, int localFieldCount, com.github.barteksc.pdfviewer.PDFView pdfViewer, android.widget.ProgressBar progressBar) {
    super(component, root, localFieldCount);
    this.pdfViewer = pdfViewer;
    this.progressBar = progressBar;
  }
}

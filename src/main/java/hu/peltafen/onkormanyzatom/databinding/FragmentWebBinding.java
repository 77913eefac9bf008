/*
 * Holds the ProgressBar and WebView of its layout as public final fields for a subclass to fill.
 * It has no bindable variables.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_web. */
public abstract class FragmentWebBinding extends ViewDataBinding {
  @NonNull public final ProgressBar progressBar;
  @NonNull public final WebView webView;

  /**
   * The subclass passes slot 2 as progressBar and slot 1 as webView.
   */
  protected FragmentWebBinding(Object component, View root, int localFieldCount, ProgressBar progressBar, WebView webView) {
    super(component, root, localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }
}

/*
 * Declares the binding for a screen that shows content in a WebView beside a progress bar, with
 * two bindable strings: raw HTML and a URL. Both setters are abstract, so the subclass decides how
 * and in which order each reaches the web view; the getters return the stored strings or null.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_policy_detail. */
public abstract class FragmentPolicyDetailBinding extends ViewDataBinding {
  @NonNull public final ProgressBar progressBar;
  @NonNull public final WebView webView;
  @Bindable protected String mHtmlContent;
  @Bindable protected String mUrl;

  protected FragmentPolicyDetailBinding(Object component, View root, int localFieldCount, ProgressBar progressBar, WebView webView) {
    super(component, root, localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public abstract void setHtmlContent(@Nullable String htmlContent);

  @Nullable public String getHtmlContent() { return mHtmlContent; }

  public abstract void setUrl(@Nullable String url);

  @Nullable public String getUrl() { return mUrl; }
}

/*
 * Loads a statement into the web view from either HTML text or a URL. Each setter stores its
 * string, sets its own dirty bit (0x1 for HTML, 0x2 for the URL), notifies observers and requests
 * a rebind. executeBindings then takes and clears the bits under the lock and calls the HTML
 * loader, the URL loader, or both. The web view and root are found by layout tag, the progress bar
 * by id.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;

/** Loads the statement (HTML text or page) of fragment_statement_detail into the web view. */
public class FragmentStatementDetailBindingImpl extends FragmentStatementDetailBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the progress bar needs an id mapping, into slot 2.
    sViewsWithIds.put(R.id.progress_bar, 2);
  }
  /**
   * All bits start set, so the first pass calls both loaders with whatever the strings hold, null
   * included.
   */
  private long mDirtyFlags = -1L;

  public FragmentStatementDetailBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private FragmentStatementDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // The progress bar comes from slot 2 (by id) and the web view from slot 1 (by tag).
    super(component, root, 0, (ProgressBar) bindings[2], (WebView) bindings[1]);
    for (int i : new int[] {0, 1}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true only for the HTML and URL ids; any other id returns false and changes nothing.
    if (BR.htmlContent == variableId) { setHtmlContent((String) variable); return true; }
    if (BR.url == variableId) { setUrl((String) variable); return true; }
    return false;
  }

  @Override
  public void setHtmlContent(@Nullable String htmlContent) {
    mHtmlContent = htmlContent;
    // Uses the same lock as executeBindings, so this bit cannot be wiped by a pass that has
    // already read the flags.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.htmlContent);
    super.requestRebind();
  }

  @Override
  public void setUrl(@Nullable String url) {
    mUrl = url;
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(BR.url);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    // Reading and clearing together means a setter that runs mid-pass keeps its bit for the next
    // pass.
    synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
    String htmlContent = mHtmlContent;
    // For example, calling setUrl alone leaves dirty at 0x2, so this is false and only the URL is
    // loaded.
    boolean dHtmlContent = (dirty & 0x1L) != 0;
    String url = mUrl;
    boolean dUrl = (dirty & 0x2L) != 0;
    // HTML is applied before the URL. When both are dirty in one pass, as on the first pass with
    // dirty -1L, the URL load is the later call on the web view.
    if (dHtmlContent) BindingAdapterKt.loadHtmlBinding(webView, htmlContent);
    if (dUrl) BindingAdapterKt.loadUrlBinding(webView, url);
  }
}

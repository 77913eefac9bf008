/*
 * Declares the help screen's views: four text fields with a send control, two lists, a web view
 * and a layout group, plus eight bindable values the subclass applies to them. The view model
 * carries the form's text, and the title and HTML feed the header and the web view. Two
 * adapter-and-decoration pairs feed the phone list and the URL list, and the progress flag gates
 * sending. Views are set once in the constructor, each value changes only through its abstract
 * setter, and each getter just returns what was last stored.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_help_you. */
public abstract class FragmentHelpYouBinding extends ViewDataBinding {
  @NonNull public final android.widget.EditText email;
  @NonNull public final android.widget.EditText message;
  /**
   * Found by ID only; no value is bound to it.
   */
  @NonNull public final android.widget.LinearLayout moreOptions;
  @NonNull public final android.widget.EditText name;
  @NonNull public final android.widget.EditText phone;
  @NonNull public final androidx.recyclerview.widget.RecyclerView phonesRecyclerView;
  @NonNull public final android.widget.TextView send;
  @NonNull public final androidx.recyclerview.widget.RecyclerView urlRecyclerView;
  /**
   * Receives mHtmlContent and a transparent background on every pass.
   */
  @NonNull public final android.webkit.WebView webContent;
  /**
   * Source of the four form fields' text; while it is null, those fields are set to null.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.view.help_you.HelpYouViewModel mViewModel;
  @Bindable protected String mTitle;
  @Bindable protected String mHtmlContent;
  /**
   * Phone list adapter; it is paired with mItemDecoration, while the URL list has its own
   * mUrlDecoration.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.view.help_you.HelpYouPhoneAdapter mPhoneAdapter;
  @Bindable protected hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration mItemDecoration;
  @Bindable protected hu.peltafen.onkormanyzatom.view.help_you.HelpYouUrlAdapter mUrlAdapter;
  @Bindable protected hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration mUrlDecoration;
  /**
   * Boxed; the subclass treats null as false when it unboxes it.
   */
  @Bindable protected Boolean mProgress;

  /**
   * Arguments follow field-name order; the subclass draws them from slots 5, 7, 11, 4, 6, 3, 8, 10
   * and 2.
   */
  protected FragmentHelpYouBinding(Object component, View root, int localFieldCount, android.widget.EditText email, android.widget.EditText message, android.widget.LinearLayout moreOptions, android.widget.EditText name, android.widget.EditText phone, androidx.recyclerview.widget.RecyclerView phonesRecyclerView, android.widget.TextView send, androidx.recyclerview.widget.RecyclerView urlRecyclerView, android.webkit.WebView webContent) {
    super(component, root, localFieldCount);
    this.email = email;
    this.message = message;
    this.moreOptions = moreOptions;
    this.name = name;
    this.phone = phone;
    this.phonesRecyclerView = phonesRecyclerView;
    this.send = send;
    this.urlRecyclerView = urlRecyclerView;
    this.webContent = webContent;
  }

  public abstract void setViewModel(@Nullable hu.peltafen.onkormanyzatom.view.help_you.HelpYouViewModel viewModel);

  @Nullable public hu.peltafen.onkormanyzatom.view.help_you.HelpYouViewModel getViewModel() { return mViewModel; }

  public abstract void setTitle(@Nullable String title);

  @Nullable public String getTitle() { return mTitle; }

  public abstract void setHtmlContent(@Nullable String htmlContent);

  @Nullable public String getHtmlContent() { return mHtmlContent; }

  public abstract void setPhoneAdapter(@Nullable hu.peltafen.onkormanyzatom.view.help_you.HelpYouPhoneAdapter phoneAdapter);

  @Nullable public hu.peltafen.onkormanyzatom.view.help_you.HelpYouPhoneAdapter getPhoneAdapter() { return mPhoneAdapter; }

  public abstract void setItemDecoration(@Nullable hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration itemDecoration);

  @Nullable public hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration getItemDecoration() { return mItemDecoration; }

  public abstract void setUrlAdapter(@Nullable hu.peltafen.onkormanyzatom.view.help_you.HelpYouUrlAdapter urlAdapter);

  @Nullable public hu.peltafen.onkormanyzatom.view.help_you.HelpYouUrlAdapter getUrlAdapter() { return mUrlAdapter; }

  public abstract void setUrlDecoration(@Nullable hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration urlDecoration);

  @Nullable public hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration getUrlDecoration() { return mUrlDecoration; }

  public abstract void setProgress(@Nullable Boolean progress);

  @Nullable public Boolean getProgress() { return mProgress; }
}

/*
 * Connects the questionnaire layout's views to four variables (a view model, a progress flag, a
 * questionnaire and a page adapter) and pushes their values into those views. Each setter stores
 * its value, ORs one bit into mDirtyFlags (view model 0x1, progress 0x2, questionnaire 0x4,
 * adapter 0x8), notifies listeners and requests a rebind. executeBindings later takes and clears
 * the flags under the lock and updates the views whose bits are set; the progress bar and the back
 * button's elevation are set on every pass. The constructor maps ten views, clears the tags on the
 * five with expressions and invalidates everything, so the first pass writes every bound view.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.Questionnaire;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt;
import hu.peltafen.onkormanyzatom.view.questionnaire.QuestionnaireViewModel;

/** The questionnaire frame: picture and name, the pages (adapter and the view model's page callback) and the progress indicator. */
public class ActivityQuestionnaireBindingImpl extends ActivityQuestionnaireBinding {
  /**
   * Maps the layout ids of views found only by id to their slots in the bindings array (5 to 9).
   * Slots 0 to 4 are the root and the views with expressions, whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image_container, 5);
    sViewsWithIds.put(R.id.previous, 6);
    sViewsWithIds.put(R.id.next, 7);
    sViewsWithIds.put(R.id.inner_toolbar, 8);
    sViewsWithIds.put(R.id.back, 9);
  }
  private final PlaceholderImageView mboundView1;
  private final ProgressBar mboundView3;
  private final TextView mboundView4;
  /**
   * Starting at -1L (all bits set) makes the first executeBindings treat every variable as
   * changed. Every read and write of this field happens inside synchronized (this).
   */
  private long mDirtyFlags = -1L;

  public ActivityQuestionnaireBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // 10 is the slot count, indices 0 to 9, matching the casts in the private constructor.
    this(component, root, mapBindings(component, root, 10, null, sViewsWithIds));
  }

  private ActivityQuestionnaireBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Passes the id-only views and the pager in the base class's parameter order: back 9, image
    // container 5, inner toolbar 8, next 7, previous 6, pager 2. The 0 means no observable fields
    // are tracked, which is why onFieldChange just returns false.
    super(component, root, 0, (ImageView) bindings[9], (FrameLayout) bindings[5], (LinearLayout) bindings[8], (TextView) bindings[7], (TextView) bindings[6], (ViewPager2) bindings[2]);
    mboundView1 = (PlaceholderImageView) bindings[1];
    mboundView3 = (ProgressBar) bindings[3];
    mboundView4 = (TextView) bindings[4];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
    // Stores this binding on the root view, then invalidateAll schedules the first full pass.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Setting every bit makes the next executeBindings refresh all views. requestRebind is called
   * after the lock is released.
   */
  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  /**
   * True from a setter call or invalidateAll until executeBindings clears the flags.
   */
  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Entry point for callers that only know BR ids. An unknown id returns false so the caller can
    // tell the value was not taken. A value of the wrong type throws ClassCastException at the
    // cast.
    if (BR.viewModel == variableId) { setViewModel((QuestionnaireViewModel) variable); return true; }
    if (BR.progress == variableId) { setProgress((Boolean) variable); return true; }
    if (BR.questionnaire == variableId) { setQuestionnaire((Questionnaire) variable); return true; }
    if (BR.adapter == variableId) { setAdapter((RecyclerView.Adapter<?>) variable); return true; }
    return false;
  }

  @Override
  public void setViewModel(@Nullable QuestionnaireViewModel viewModel) {
    mViewModel = viewModel;
    // Every setter follows the same order: store the value, mark its bit, notify, request a
    // rebind.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setProgress(@Nullable Boolean progress) {
    mProgress = progress;
    // Bit 0x2 is never tested in executeBindings; the progress bar is refreshed on every pass
    // whatever bits are set.
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(BR.progress);
    super.requestRebind();
  }

  @Override
  public void setQuestionnaire(@Nullable Questionnaire questionnaire) {
    mQuestionnaire = questionnaire;
    synchronized (this) { mDirtyFlags |= 0x4L; }
    notifyPropertyChanged(BR.questionnaire);
    super.requestRebind();
  }

  @Override
  public void setAdapter(@Nullable RecyclerView.Adapter<?> adapter) {
    mAdapter = adapter;
    synchronized (this) { mDirtyFlags |= 0x8L; }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never leads to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    // Snapshots and clears the flags in one locked step. A setter that runs during the pass sets a
    // fresh bit and schedules another pass instead of being lost.
    synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
    Questionnaire q = mQuestionnaire;
    // Questionnaire bit 0x4. A null questionnaire passes null as both the image URL and the name.
    if ((dirty & 0x4L) != 0) {
      PlaceholderImageViewKt.load(mboundView1, q == null ? null : q.getImageUrl());
      TextViewBindingAdapter.setText(mboundView4, q == null ? null : q.getName());
    }
    // Boolean.TRUE.equals treats a null progress as false, so the bar shows only after
    // setProgress(true).
    BindingAdapterKt.setVisibleBinding(mboundView3, Boolean.TRUE.equals(mProgress));
    // Adapter bit 0x8: the pager is given the adapter only after setAdapter or invalidateAll.
    if ((dirty & 0x8L) != 0) BindingAdapterKt.setAdapterBinding(viewPager, mAdapter);
    // Runs when the view model bit 0x1 is set and the model is non-null; a null view model skips
    // the registration.
    if ((dirty & 0x1L) != 0 && mViewModel != null) BindingAdapterKt.registerOnPageChangeCallbackBinding(viewPager, mViewModel.getPageChangeCallback());
    // The elevation is read from the default_elevation dimension on every pass, whichever bits are
    // dirty.
    BindingAdapterKt.setElevationDependingBinding(back, back.getResources().getDimension(R.dimen.default_elevation));
  }
}

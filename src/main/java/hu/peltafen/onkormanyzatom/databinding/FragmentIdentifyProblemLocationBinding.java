/*
 * Declares the typed view references and the view-model variable for the problem-location form,
 * for a subclass to fill in. The constructor passes component, root and localFieldCount to
 * ViewDataBinding and stores the seven widgets. setViewModel is left abstract, so the subclass
 * decides how a new model leads to a rebind. getViewModel returns the stored field unchanged.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.view.add_problem.AddProblemViewModel;

/** Views and variables of fragment_identify_problem_location. */
public abstract class FragmentIdentifyProblemLocationBinding extends ViewDataBinding {
  @NonNull public final CheckBox acceptCb;
  @NonNull public final TextView acceptTv;
  @NonNull public final EditText door;
  @NonNull public final EditText floor;
  @NonNull public final EditText houseNumber;
  @NonNull public final TextView markLocationBtn;
  @NonNull public final EditText street;
  /**
   * Written by the subclass's setViewModel and null until then; getViewModel returns it as is.
   */
  @Bindable protected AddProblemViewModel mViewModel;

  protected FragmentIdentifyProblemLocationBinding(Object component, View root, int localFieldCount, CheckBox acceptCb, TextView acceptTv, EditText door, EditText floor, EditText houseNumber, TextView markLocationBtn, EditText street) {
    super(component, root, localFieldCount);
    this.acceptCb = acceptCb;
    this.acceptTv = acceptTv;
    this.door = door;
    this.floor = floor;
    this.houseNumber = houseNumber;
    this.markLocationBtn = markLocationBtn;
    this.street = street;
  }

  public abstract void setViewModel(@Nullable AddProblemViewModel viewModel);

  @Nullable public AddProblemViewModel getViewModel() { return mViewModel; }
}

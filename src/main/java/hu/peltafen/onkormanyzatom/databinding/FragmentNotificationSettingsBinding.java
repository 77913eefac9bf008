/*
 * Declares the notification settings screen's binding as a holder of nineteen views with no
 * bindable variables: six SwitchCompat toggles, ten LinearLayout containers and three TextViews.
 * Code using it reads and changes the views directly through these final fields; nothing in this
 * class pushes data into them.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_notification_settings. */
public abstract class FragmentNotificationSettingsBinding extends ViewDataBinding {
  /**
   * addPlace, register and registerLabel are the only TextViews; like every field here they are
   * final and set once in the constructor.
   */
  @NonNull public final TextView addPlace;
  @NonNull public final LinearLayout addressContainer;
  /**
   * None of the six switches gets a listener or a checked state here; whoever holds the binding
   * reads and sets them.
   */
  @NonNull public final SwitchCompat articlesCb;
  @NonNull public final LinearLayout articlesContainer;
  @NonNull public final SwitchCompat eventsCb;
  @NonNull public final LinearLayout eventsContainer;
  @NonNull public final LinearLayout notificationsContainer;
  @NonNull public final LinearLayout organizationsLayout;
  @NonNull public final SwitchCompat problemsCb;
  @NonNull public final LinearLayout problemsContainer;
  @NonNull public final SwitchCompat publicationsCb;
  @NonNull public final LinearLayout publicationsContainer;
  @NonNull public final SwitchCompat questionnairesCb;
  @NonNull public final LinearLayout questionnairesContainer;
  @NonNull public final TextView register;
  @NonNull public final TextView registerLabel;
  @NonNull public final SwitchCompat trafficCb;
  @NonNull public final LinearLayout userTypeRg;
  @NonNull public final LinearLayout utilityNotificationsContainer;

  /**
   * Parameters arrive in alphabetical order of the field names, not in layout order; the subclass
   * maps each slot index to the right parameter, so adding a view means changing this signature,
   * the field list and the subclass's casts together.
   */
  protected FragmentNotificationSettingsBinding(Object component, View root, int localFieldCount, TextView addPlace, LinearLayout addressContainer, SwitchCompat articlesCb, LinearLayout articlesContainer, SwitchCompat eventsCb, LinearLayout eventsContainer, LinearLayout notificationsContainer, LinearLayout organizationsLayout, SwitchCompat problemsCb, LinearLayout problemsContainer, SwitchCompat publicationsCb, LinearLayout publicationsContainer, SwitchCompat questionnairesCb, LinearLayout questionnairesContainer, TextView register, TextView registerLabel, SwitchCompat trafficCb, LinearLayout userTypeRg, LinearLayout utilityNotificationsContainer) {
    super(component, root, localFieldCount);
    this.addPlace = addPlace;
    this.addressContainer = addressContainer;
    this.articlesCb = articlesCb;
    this.articlesContainer = articlesContainer;
    this.eventsCb = eventsCb;
    this.eventsContainer = eventsContainer;
    this.notificationsContainer = notificationsContainer;
    this.organizationsLayout = organizationsLayout;
    this.problemsCb = problemsCb;
    this.problemsContainer = problemsContainer;
    this.publicationsCb = publicationsCb;
    this.publicationsContainer = publicationsContainer;
    this.questionnairesCb = questionnairesCb;
    this.questionnairesContainer = questionnairesContainer;
    this.register = register;
    this.registerLabel = registerLabel;
    this.trafficCb = trafficCb;
    this.userTypeRg = userTypeRg;
    this.utilityNotificationsContainer = utilityNotificationsContainer;
  }
}

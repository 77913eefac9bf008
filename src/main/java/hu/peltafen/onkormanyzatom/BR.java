/*
 * Holds the integer ids that the data binding classes use to name bindable variables and
 * properties: a binding's setVariable compares its id argument against these constants to pick a
 * setter, and notifyPropertyChanged reports a change by the same id. The values run from 0 to 84
 * with no gaps or repeats. Apart from _all, the names are in alphabetical order, with each id one
 * higher than the last.
 */
package hu.peltafen.onkormanyzatom;

/**
 * Contains only static constants and is never instantiated or changed, so every binding class
 * reads the same ids.
 */
public class BR {
  /**
   * androidx data binding treats id 0 as meaning every property changed, so no named property may
   * take it.
   */
  public static final int _all = 0;

  public static final int acceptText = 1;

  public static final int activated = 2;

  public static final int adapter = 3;

  public static final int adapterSpace = 4;

  public static final int address = 5;

  public static final int adventure = 6;

  public static final int answer = 7;

  public static final int article = 8;

  public static final int article_link = 9;

  public static final int card = 10;

  public static final int cardData = 11;

  public static final int category = 12;

  public static final int categoryAdapter = 13;

  public static final int categoryImage = 14;

  public static final int categorySpace = 15;

  public static final int cityCard = 16;

  public static final int completed = 17;

  public static final int detail = 18;

  public static final int discount = 19;

  public static final int enabled = 20;

  public static final int endDrawable = 21;

  public static final int event = 22;

  public static final int group = 23;

  public static final int htmlContent = 24;

  public static final int humidity = 25;

  public static final int image = 26;

  public static final int imageAdapter = 27;

  public static final int imagesAdapter = 28;

  public static final int information = 29;

  public static final int information_link = 30;

  public static final int item = 31;

  public static final int itemDecoration = 32;

  public static final int itemSpace = 33;

  public static final int lunch = 34;

  public static final int lunchAdapter = 35;

  public static final int menuAdapter = 36;

  public static final int menuItemDecoration = 37;

  public static final int module = 38;

  public static final int moduleData = 39;

  public static final int modulesAdapter = 40;

  public static final int notiAdapter = 41;

  public static final int notification = 42;

  public static final int organization = 43;

  public static final int phone = 44;

  public static final int phoneAdapter = 45;

  public static final int pinnedModulesAdapter = 46;

  public static final int pinnedModulesSpace = 47;

  public static final int place = 48;

  public static final int placeholder = 49;

  /**
   * ActivityAdventurePointDetailBindingImpl matches this id in setVariable to call setPoint, and
   * passes it to notifyPropertyChanged after storing a new point.
   */
  public static final int point = 50;

  public static final int problem = 51;

  public static final int problemCategory = 52;

  /**
   * The article detail binding's bindable mProgress field corresponds to this id; article (8),
   * imagesAdapter (28), itemDecoration (32) and titleShown (69) cover its other bindable fields.
   */
  public static final int progress = 53;

  public static final int progressVisible = 54;

  public static final int publication = 55;

  public static final int question = 56;

  public static final int questionnaire = 57;

  public static final int realFeel = 58;

  public static final int related_link = 59;

  public static final int representative = 60;

  public static final int selected = 61;

  public static final int snippet = 62;

  public static final int startDrawable = 63;

  public static final int statementText = 64;

  public static final int status = 65;

  public static final int street = 66;

  public static final int task = 67;

  public static final int title = 68;

  public static final int titleShown = 69;

  public static final int topLeftModule = 70;

  public static final int topRightModule = 71;

  public static final int trail = 72;

  public static final int url = 73;

  public static final int urlAdapter = 74;

  public static final int urlDecoration = 75;

  public static final int user = 76;

  public static final int userType = 77;

  public static final int utility = 78;

  public static final int utilityMain = 79;

  public static final int utilitySite = 80;

  public static final int video = 81;

  public static final int viewModel = 82;

  public static final int weather = 83;

  public static final int windSpeed = 84;
}

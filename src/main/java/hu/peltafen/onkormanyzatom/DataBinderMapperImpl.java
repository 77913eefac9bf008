/*
 * Turns Android layout resource ids and view tags into the binding objects for inflated layouts,
 * and answers the reverse lookups a DataBinderMapper must support. getDataBinder maps an R.layout
 * id to a dense internal id from 1 to 175 through INTERNAL_LAYOUT_ID_LOOKUP. It then divides that
 * id into blocks of fifty to pick one of four switch methods, and each of those checks the root
 * view's tag before building the matching BindingImpl. getLayoutId maps a tag string back to its
 * R.layout id, and convertBrIdToString maps a bindable property index to its name. Static
 * initializers fill all lookup tables, which are only read afterwards.
 */
package hu.peltafen.onkormanyzatom;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.onkormanyzatom.databinding.ActivityAddProblemBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityAddressVerificationBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityAdventureDetailBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityAdventurePointDetailBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityArBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityArticleDetailBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityCityCardDetailBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityClubCardQrScanningBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityDiscountDetailBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityEventDetailBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityExplorerDetailBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityFeedbackChatBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityGalleryMultiImageFullscreenBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityImageFullscreenBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityImprintDetailBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityInformationDetailBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityMainBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityMainDevelopBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityModelViewerBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityMultiImageFullscreenBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityPanoramaBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityPdfBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityProblemDetailBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityPublicCateringSendFeedbackBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityQrScanningBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityQuestionnaireBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityRepresentativeDetailBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivitySplashBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityStartBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityStartFlatBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityStreamFullscreenBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ActivityUtilityNotificationDetailBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.DialogBenchmarkBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.DialogReportLocalOnlyBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.DialogVoteModuleBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentAcceptStatementsBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentAddProblemCameraBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentAddProblemDescriptionBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventureArTaskBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventureAudioTaskBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventureDetailBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventurePanoramaTaskBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventurePointDetailBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventurePointQuizBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventurePointsBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventureQrTaskBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventureVideoTaskBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventuresBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventuresInfoBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentArticleCategoryFilterBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentArticlesBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentChangePasswordBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentChatGptBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentChooseProblemCategoryBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentChooseProblemImageBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentClubCardBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentClubCardRedeemBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentDashboardBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentDashboardV2BindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentDashboardV2DevelopBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentDiscountPromoCodeBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentDiscountsBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentEditProfileBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentEventsBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentExplorerBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentForgotPasswordBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentGalleriesBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentGalleryCategoryFilterBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentHelpYouBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentIdentifyProblemLocationBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentInformationBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentLoginBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentLunchDepositBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentMarkProblemLocationBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentMunicipalityTvBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentNearProblemsBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentNotificationDetailBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentNotificationPlaceBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentNotificationSettingsBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentNotificationsBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentPdfBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentPolicyDetailBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentPrivacySettingsBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentProblemsBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentProfileBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentPublicCateringBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentPublicCateringFeedbackBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentPublicationBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentPublicationsBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentQuestionnairesBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentRadioBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentRegistrationPage1BindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentRepresentativeMapBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentSelectModuleBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentSendFeedbackCameraBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentSettingsBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentSmartMapBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentSmartMapClusterBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentSmartMapFilterBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentSplashBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentStartBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentStatementDetailBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentStatementsSettingsBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentSubInformationBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentSystemSettingsBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentUtilityMainBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentUtilityNotificationsBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentUtilitySitesBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentValidateEmailBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentWebBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentYoutubeBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentYoutubeVideoBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.FragmentYoutubeVideoDodorBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.LayoutAdventurePointQuizBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.LayoutAnswerCheckBoxBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.LayoutAnswerFirstPageBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.LayoutAnswerImageCheckBoxBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.LayoutAnswerRadioButtonBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.LayoutAnswerSliderBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.LayoutAnswerTextBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.LayoutGroupPageBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemAdventureBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemAdventurePointTaskBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemArticleCategoryAllBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemArticleCategoryBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemArticleEvenBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemArticleImageBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemArticleLinkBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemArticleMoreBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemArticleOddBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemArticleQuestionnaireBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemCityCardBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemCityCardCategoryBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemDashboardBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemDiscountBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemDiscountRedeemedBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemEventBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemEventDocumentBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemFullscreenImageBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemGallery1175BindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemGallery11BindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemGalleryCategoryBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemHelpYouCallBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemHelpYouUrlBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemInformationBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemInformationLinkBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemLunchDepoBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemModuleBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemNotiAddressBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemNotiBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemNotiPlaceBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemNotificationBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemPinnedModuleBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemPointBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemProblemBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemProblemCategoryBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemProblemImageBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemPublicCateringBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemPublicationBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemPublicationEvenBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemPublicationMoreBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemPublicationOddBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemQuestionnaireBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemRepresentativeBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemSelectModuleBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemSettingsNotificationBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemStatusLogBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemStatusLogImageBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemUserTypeBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemUtilityAddressBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemUtilityMainBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemUtilityNotificationBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemUtilitySiteBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemYoutubeBindingImpl;
import hu.peltafen.onkormanyzatom.databinding.ListItemYoutubeVideoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields, so every answer comes from the static tables below and separate
 * instances of this mapper behave identically. Callers reach it only through the overridden
 * DataBinderMapper methods, since every other member is private.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 175 with no gaps, in the same order as the switch cases. 0 is never
   * used because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as a
   * layout that is not in the table. This first constant falls in block 0, since (1 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYADDPROBLEM = 1;

  /**
   * These constants are used only as table values and as switch labels. A Java case label needs a
   * constant expression, so they must stay static final int with literal values, or the switch
   * methods would stop compiling.
   */
  private static final int LAYOUT_ACTIVITYADDRESSVERIFICATION = 2;

  /**
   * ACTIVITYADVENTUREDETAIL (3) and FRAGMENTADVENTUREDETAIL (41) are separate entries. Both land
   * in block 0, but each case compares a different tag, so the activity and fragment versions
   * cannot stand in for each other.
   */
  private static final int LAYOUT_ACTIVITYADVENTUREDETAIL = 3;

  private static final int LAYOUT_ACTIVITYADVENTUREPOINTDETAIL = 4;

  /**
   * Short names get the same treatment as long ones. activity_ar is internal id 5, and (5 - 1) /
   * 50 = 0 sends it to internalGetViewDataBinding0, where its tag must read layout/activity_ar_0.
   */
  private static final int LAYOUT_ACTIVITYAR = 5;

  private static final int LAYOUT_ACTIVITYARTICLEDETAIL = 6;

  private static final int LAYOUT_ACTIVITYCITYCARDDETAIL = 7;

  private static final int LAYOUT_ACTIVITYCLUBCARDQRSCANNING = 8;

  private static final int LAYOUT_ACTIVITYDISCOUNTDETAIL = 9;

  private static final int LAYOUT_ACTIVITYEVENTDETAIL = 10;

  private static final int LAYOUT_ACTIVITYEXPLORERDETAIL = 11;

  private static final int LAYOUT_ACTIVITYFEEDBACKCHAT = 12;

  private static final int LAYOUT_ACTIVITYGALLERYMULTIIMAGEFULLSCREEN = 13;

  private static final int LAYOUT_ACTIVITYIMAGEFULLSCREEN = 14;

  private static final int LAYOUT_ACTIVITYIMPRINTDETAIL = 15;

  private static final int LAYOUT_ACTIVITYINFORMATIONDETAIL = 16;

  /**
   * activity_main is id 17. getDataBinder computes (17 - 1) / 50 = 0 and so resolves it in the
   * first switch method, where the view tag has to equal layout/activity_main_0 exactly.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 17;

  /**
   * The develop variant is a separate layout with its own id, tag and binding class. A view tagged
   * layout/activity_main_develop_0 but handed over under activity_main's resource id reaches case
   * 17, fails the full-string tag comparison and throws.
   */
  private static final int LAYOUT_ACTIVITYMAINDEVELOP = 18;

  private static final int LAYOUT_ACTIVITYMODELVIEWER = 19;

  private static final int LAYOUT_ACTIVITYMULTIIMAGEFULLSCREEN = 20;

  /**
   * activity_panorama (21) and fragment_adventure_panorama_task (42) are both resolved in the
   * first switch method, since (21 - 1) / 50 = 0 and (42 - 1) / 50 = 0. Each case still accepts
   * only its own tag.
   */
  private static final int LAYOUT_ACTIVITYPANORAMA = 21;

  private static final int LAYOUT_ACTIVITYPDF = 22;

  private static final int LAYOUT_ACTIVITYPROBLEMDETAIL = 23;

  private static final int LAYOUT_ACTIVITYPUBLICCATERINGSENDFEEDBACK = 24;

  private static final int LAYOUT_ACTIVITYQRSCANNING = 25;

  private static final int LAYOUT_ACTIVITYQUESTIONNAIRE = 26;

  private static final int LAYOUT_ACTIVITYREPRESENTATIVEDETAIL = 27;

  private static final int LAYOUT_ACTIVITYSPLASH = 28;

  private static final int LAYOUT_ACTIVITYSTART = 29;

  private static final int LAYOUT_ACTIVITYSTARTFLAT = 30;

  private static final int LAYOUT_ACTIVITYSTREAMFULLSCREEN = 31;

  /**
   * Last of the activity layouts, id 32. Activities, dialogs, fragments, layout_ files and list
   * items share one numbering, so the prefix of a name has no effect on dispatch; only the number
   * does.
   */
  private static final int LAYOUT_ACTIVITYUTILITYNOTIFICATIONDETAIL = 32;

  /**
   * Dialog layouts take ids 33 to 35. Like every other entry they are routed by arithmetic alone,
   * and (35 - 1) / 50 = 0 keeps all three in the first switch method.
   */
  private static final int LAYOUT_DIALOGBENCHMARK = 33;

  private static final int LAYOUT_DIALOGREPORTLOCALONLY = 34;

  private static final int LAYOUT_DIALOGVOTEMODULE = 35;

  /**
   * Fragment layouts run from 36 to 113, which spreads them over three switch methods: 36 to 50 in
   * the first, 51 to 100 in the second and 101 to 113 in the third.
   */
  private static final int LAYOUT_FRAGMENTACCEPTSTATEMENTS = 36;

  private static final int LAYOUT_FRAGMENTADDPROBLEMCAMERA = 37;

  private static final int LAYOUT_FRAGMENTADDPROBLEMDESCRIPTION = 38;

  /**
   * The nine fragment_adventure_ layouts take ids 39 to 47 in a row. All are below 51, so a change
   * to any of them touches only internalGetViewDataBinding0 and the two lookup tables.
   */
  private static final int LAYOUT_FRAGMENTADVENTUREARTASK = 39;

  private static final int LAYOUT_FRAGMENTADVENTUREAUDIOTASK = 40;

  private static final int LAYOUT_FRAGMENTADVENTUREDETAIL = 41;

  private static final int LAYOUT_FRAGMENTADVENTUREPANORAMATASK = 42;

  private static final int LAYOUT_FRAGMENTADVENTUREPOINTDETAIL = 43;

  private static final int LAYOUT_FRAGMENTADVENTUREPOINTQUIZ = 44;

  private static final int LAYOUT_FRAGMENTADVENTUREPOINTS = 45;

  private static final int LAYOUT_FRAGMENTADVENTUREQRTASK = 46;

  private static final int LAYOUT_FRAGMENTADVENTUREVIDEOTASK = 47;

  /**
   * fragment_adventures (48) comes after all fragment_adventure_ names (39 to 47) because ids
   * follow the layout names in character order, and an underscore sorts before the letter s.
   * Dispatch itself does not need that order; it only needs each id to sit in the switch method of
   * its block.
   */
  private static final int LAYOUT_FRAGMENTADVENTURES = 48;

  private static final int LAYOUT_FRAGMENTADVENTURESINFO = 49;

  /**
   * Id 50 is the last one of the first block, since (50 - 1) / 50 = 0. If renumbering moved this
   * layout to 51, its case would also have to move into internalGetViewDataBinding1. Otherwise
   * getDataBinder would route it there, find no case and return null.
   */
  private static final int LAYOUT_FRAGMENTARTICLECATEGORYFILTER = 50;

  /**
   * Id 51 opens the second block, since (51 - 1) / 50 = 1. Its case therefore lives in
   * internalGetViewDataBinding1, not next to fragment_article_category_filter in the first method.
   */
  private static final int LAYOUT_FRAGMENTARTICLES = 51;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 52;

  private static final int LAYOUT_FRAGMENTCHATGPT = 53;

  private static final int LAYOUT_FRAGMENTCHOOSEPROBLEMCATEGORY = 54;

  private static final int LAYOUT_FRAGMENTCHOOSEPROBLEMIMAGE = 55;

  /**
   * The club card fragments, 56 and 57, are related to activity_club_card_qr_scanning only by
   * name. The activity is id 8 and is resolved in the first switch method, while these go to the
   * second.
   */
  private static final int LAYOUT_FRAGMENTCLUBCARD = 56;

  private static final int LAYOUT_FRAGMENTCLUBCARDREDEEM = 57;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 58;

  /**
   * fragment_dashboard_v2 (59) and fragment_dashboard_v2_develop (60) are distinct layouts with
   * distinct tags. Each needs its own table entry, switch case and tag entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_FRAGMENTDASHBOARDV2 = 59;

  private static final int LAYOUT_FRAGMENTDASHBOARDV2DEVELOP = 60;

  private static final int LAYOUT_FRAGMENTDISCOUNTPROMOCODE = 61;

  private static final int LAYOUT_FRAGMENTDISCOUNTS = 62;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 63;

  private static final int LAYOUT_FRAGMENTEVENTS = 64;

  /**
   * fragment_explorer (65) and activity_explorer_detail (11) fall into different blocks: (65 - 1)
   * / 50 = 1 and (11 - 1) / 50 = 0.
   */
  private static final int LAYOUT_FRAGMENTEXPLORER = 65;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 66;

  private static final int LAYOUT_FRAGMENTGALLERIES = 67;

  private static final int LAYOUT_FRAGMENTGALLERYCATEGORYFILTER = 68;

  private static final int LAYOUT_FRAGMENTHELPYOU = 69;

  private static final int LAYOUT_FRAGMENTIDENTIFYPROBLEMLOCATION = 70;

  private static final int LAYOUT_FRAGMENTINFORMATION = 71;

  /**
   * fragment_login is id 72. (72 - 1) / 50 = 1, so a login view is built in
   * internalGetViewDataBinding1 after its tag is matched against layout/fragment_login_0.
   */
  private static final int LAYOUT_FRAGMENTLOGIN = 72;

  private static final int LAYOUT_FRAGMENTLUNCHDEPOSIT = 73;

  private static final int LAYOUT_FRAGMENTMARKPROBLEMLOCATION = 74;

  private static final int LAYOUT_FRAGMENTMUNICIPALITYTV = 75;

  private static final int LAYOUT_FRAGMENTNEARPROBLEMS = 76;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONDETAIL = 77;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONPLACE = 78;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONSETTINGS = 79;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 80;

  /**
   * fragment_pdf (81) and activity_pdf (22) are different layouts with different tags and binding
   * classes. They are resolved in the second and first switch methods respectively.
   */
  private static final int LAYOUT_FRAGMENTPDF = 81;

  private static final int LAYOUT_FRAGMENTPOLICYDETAIL = 82;

  private static final int LAYOUT_FRAGMENTPRIVACYSETTINGS = 83;

  private static final int LAYOUT_FRAGMENTPROBLEMS = 84;

  private static final int LAYOUT_FRAGMENTPROFILE = 85;

  private static final int LAYOUT_FRAGMENTPUBLICCATERING = 86;

  private static final int LAYOUT_FRAGMENTPUBLICCATERINGFEEDBACK = 87;

  private static final int LAYOUT_FRAGMENTPUBLICATION = 88;

  private static final int LAYOUT_FRAGMENTPUBLICATIONS = 89;

  private static final int LAYOUT_FRAGMENTQUESTIONNAIRES = 90;

  private static final int LAYOUT_FRAGMENTRADIO = 91;

  /**
   * The digit at the end of this layout name is part of the name. The expected tag for id 92 is
   * therefore layout/fragment_registration_page_1_0, with the _0 ending added after the name's own
   * 1.
   */
  private static final int LAYOUT_FRAGMENTREGISTRATIONPAGE1 = 92;

  private static final int LAYOUT_FRAGMENTREPRESENTATIVEMAP = 93;

  private static final int LAYOUT_FRAGMENTSELECTMODULE = 94;

  private static final int LAYOUT_FRAGMENTSENDFEEDBACKCAMERA = 95;

  private static final int LAYOUT_FRAGMENTSETTINGS = 96;

  private static final int LAYOUT_FRAGMENTSMARTMAP = 97;

  /**
   * The three smart map fragments take 97 to 99, inside the second block. If another layout were
   * numbered between these and fragment_splash, fragment_splash would become 101 and its case
   * would have to move to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTSMARTMAPCLUSTER = 98;

  private static final int LAYOUT_FRAGMENTSMARTMAPFILTER = 99;

  /**
   * Id 100 closes the second block: (100 - 1) / 50 = 1, while 101 already gives 2.
   */
  private static final int LAYOUT_FRAGMENTSPLASH = 100;

  /**
   * First id of the third block. fragment_start (101) is a separate layout from activity_start
   * (29), which is resolved in the first method with a different tag.
   */
  private static final int LAYOUT_FRAGMENTSTART = 101;

  private static final int LAYOUT_FRAGMENTSTATEMENTDETAIL = 102;

  private static final int LAYOUT_FRAGMENTSTATEMENTSSETTINGS = 103;

  private static final int LAYOUT_FRAGMENTSUBINFORMATION = 104;

  private static final int LAYOUT_FRAGMENTSYSTEMSETTINGS = 105;

  /**
   * The utility fragments, 106 to 108, and the list_item_utility_ layouts, 170 to 173, end up in
   * different switch methods, the third and the fourth.
   */
  private static final int LAYOUT_FRAGMENTUTILITYMAIN = 106;

  private static final int LAYOUT_FRAGMENTUTILITYNOTIFICATIONS = 107;

  private static final int LAYOUT_FRAGMENTUTILITYSITES = 108;

  private static final int LAYOUT_FRAGMENTVALIDATEEMAIL = 109;

  private static final int LAYOUT_FRAGMENTWEB = 110;

  private static final int LAYOUT_FRAGMENTYOUTUBE = 111;

  private static final int LAYOUT_FRAGMENTYOUTUBEVIDEO = 112;

  /**
   * Last fragment id, 113. The numbering goes on directly into the layout_ names at 114, so the
   * third block holds fragments, layout_ files and list items together.
   */
  private static final int LAYOUT_FRAGMENTYOUTUBEVIDEODODOR = 113;

  /**
   * layout_ entries (114 to 121) are bound through the same path as screens. They need a tagged
   * root view and end up in internalGetViewDataBinding2, because (114 - 1) / 50 and (121 - 1) / 50
   * both give 2.
   */
  private static final int LAYOUT_LAYOUTADVENTUREPOINTQUIZ = 114;

  private static final int LAYOUT_LAYOUTANSWERCHECKBOX = 115;

  private static final int LAYOUT_LAYOUTANSWERFIRSTPAGE = 116;

  private static final int LAYOUT_LAYOUTANSWERIMAGECHECKBOX = 117;

  private static final int LAYOUT_LAYOUTANSWERRADIOBUTTON = 118;

  private static final int LAYOUT_LAYOUTANSWERSLIDER = 119;

  private static final int LAYOUT_LAYOUTANSWERTEXT = 120;

  private static final int LAYOUT_LAYOUTGROUPPAGE = 121;

  /**
   * List item layouts take ids 122 to 175. They are the largest group and straddle the third and
   * fourth switch methods at the 150/151 boundary.
   */
  private static final int LAYOUT_LISTITEMADVENTURE = 122;

  private static final int LAYOUT_LISTITEMADVENTUREPOINTTASK = 123;

  private static final int LAYOUT_LISTITEMARTICLECATEGORY = 124;

  /**
   * list_item_article_category_all is 125, one after list_item_article_category, although the
   * import list shows them the other way round. Import order plays no part; only the number
   * assigned here decides dispatch.
   */
  private static final int LAYOUT_LISTITEMARTICLECATEGORYALL = 125;

  private static final int LAYOUT_LISTITEMARTICLEEVEN = 126;

  private static final int LAYOUT_LISTITEMARTICLEIMAGE = 127;

  private static final int LAYOUT_LISTITEMARTICLELINK = 128;

  private static final int LAYOUT_LISTITEMARTICLEMORE = 129;

  private static final int LAYOUT_LISTITEMARTICLEODD = 130;

  /**
   * list_item_article_questionnaire (131) and list_item_questionnaire (163) are different layouts.
   * (131 - 1) / 50 = 2 and (163 - 1) / 50 = 3 put them in the third and fourth switch methods.
   */
  private static final int LAYOUT_LISTITEMARTICLEQUESTIONNAIRE = 131;

  private static final int LAYOUT_LISTITEMCITYCARD = 132;

  private static final int LAYOUT_LISTITEMCITYCARDCATEGORY = 133;

  private static final int LAYOUT_LISTITEMDASHBOARD = 134;

  private static final int LAYOUT_LISTITEMDISCOUNT = 135;

  /**
   * list_item_discount_redeemed (136) has its own tag and binding, separate from
   * list_item_discount (135). Both are built in the third switch method.
   */
  private static final int LAYOUT_LISTITEMDISCOUNTREDEEMED = 136;

  private static final int LAYOUT_LISTITEMEVENT = 137;

  private static final int LAYOUT_LISTITEMEVENTDOCUMENT = 138;

  private static final int LAYOUT_LISTITEMFULLSCREENIMAGE = 139;

  /**
   * list_item_gallery_1_1 (140) and list_item_gallery_1_175 (141) differ only in their trailing
   * digits. Their expected tags are layout/list_item_gallery_1_1_0 and
   * layout/list_item_gallery_1_175_0.
   */
  private static final int LAYOUT_LISTITEMGALLERY11 = 140;

  private static final int LAYOUT_LISTITEMGALLERY1175 = 141;

  private static final int LAYOUT_LISTITEMGALLERYCATEGORY = 142;

  private static final int LAYOUT_LISTITEMHELPYOUCALL = 143;

  private static final int LAYOUT_LISTITEMHELPYOUURL = 144;

  private static final int LAYOUT_LISTITEMINFORMATION = 145;

  private static final int LAYOUT_LISTITEMINFORMATIONLINK = 146;

  private static final int LAYOUT_LISTITEMLUNCHDEPO = 147;

  private static final int LAYOUT_LISTITEMMODULE = 148;

  /**
   * list_item_noti (149), list_item_noti_address (150), list_item_noti_place (151) and
   * list_item_notification (152) sit across the block edge. 149 and 150 resolve in the third
   * switch method, and 151 and 152 in the fourth.
   */
  private static final int LAYOUT_LISTITEMNOTI = 149;

  private static final int LAYOUT_LISTITEMNOTIADDRESS = 150;

  private static final int LAYOUT_LISTITEMNOTIPLACE = 151;

  private static final int LAYOUT_LISTITEMNOTIFICATION = 152;

  private static final int LAYOUT_LISTITEMPINNEDMODULE = 153;

  /**
   * list_item_point (154) lies just past the 150 boundary, so (154 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_LISTITEMPOINT = 154;

  private static final int LAYOUT_LISTITEMPROBLEM = 155;

  private static final int LAYOUT_LISTITEMPROBLEMCATEGORY = 156;

  private static final int LAYOUT_LISTITEMPROBLEMIMAGE = 157;

  private static final int LAYOUT_LISTITEMPUBLICCATERING = 158;

  private static final int LAYOUT_LISTITEMPUBLICATION = 159;

  private static final int LAYOUT_LISTITEMPUBLICATIONEVEN = 160;

  private static final int LAYOUT_LISTITEMPUBLICATIONMORE = 161;

  private static final int LAYOUT_LISTITEMPUBLICATIONODD = 162;

  private static final int LAYOUT_LISTITEMQUESTIONNAIRE = 163;

  /**
   * list_item_representative (164), activity_representative_detail (27) and
   * fragment_representative_map (93) are three layouts with three tags. They are spread over the
   * fourth, first and second switch methods.
   */
  private static final int LAYOUT_LISTITEMREPRESENTATIVE = 164;

  private static final int LAYOUT_LISTITEMSELECTMODULE = 165;

  private static final int LAYOUT_LISTITEMSETTINGSNOTIFICATION = 166;

  private static final int LAYOUT_LISTITEMSTATUSLOG = 167;

  /**
   * list_item_status_log_image (168) follows list_item_status_log (167). Each case compares the
   * whole tag with equals, so the shorter tag does not match the longer one just because it is a
   * prefix of it.
   */
  private static final int LAYOUT_LISTITEMSTATUSLOGIMAGE = 168;

  private static final int LAYOUT_LISTITEMUSERTYPE = 169;

  private static final int LAYOUT_LISTITEMUTILITYADDRESS = 170;

  private static final int LAYOUT_LISTITEMUTILITYMAIN = 171;

  private static final int LAYOUT_LISTITEMUTILITYNOTIFICATION = 172;

  private static final int LAYOUT_LISTITEMUTILITYSITE = 173;

  private static final int LAYOUT_LISTITEMYOUTUBE = 174;

  /**
   * Highest internal id, 175, and (175 - 1) / 50 = 3, so four switch methods suffice. A layout
   * numbered 176 to 200 would still belong in the fourth method. From 201 upward methodIndex
   * becomes 4, which getDataBinder's switch has no case for, so it would return null.
   */
  private static final int LAYOUT_LISTITEMYOUTUBEVIDEO = 175;

  /**
   * Maps each R.layout resource id to its internal id. The capacity of 175 matches the number of
   * entries below, so the array need not grow while the static block runs. A resource id not in
   * the table reads back as 0, which is why no internal id is 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(175);

  static {
    // Runs once when the class is initialized and is the only place that writes this table;
    // afterwards getDataBinder and the View[] overload only read it. Each call pairs an R.layout
    // id on the left with the dense number from the constants above on the right.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_problem, LAYOUT_ACTIVITYADDPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_verification, LAYOUT_ACTIVITYADDRESSVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_adventure_detail, LAYOUT_ACTIVITYADVENTUREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_adventure_point_detail, LAYOUT_ACTIVITYADVENTUREPOINTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ar, LAYOUT_ACTIVITYAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_detail, LAYOUT_ACTIVITYARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city_card_detail, LAYOUT_ACTIVITYCITYCARDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_club_card_qr_scanning, LAYOUT_ACTIVITYCLUBCARDQRSCANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discount_detail, LAYOUT_ACTIVITYDISCOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_detail, LAYOUT_ACTIVITYEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_explorer_detail, LAYOUT_ACTIVITYEXPLORERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_chat, LAYOUT_ACTIVITYFEEDBACKCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery_multi_image_fullscreen, LAYOUT_ACTIVITYGALLERYMULTIIMAGEFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_fullscreen, LAYOUT_ACTIVITYIMAGEFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_imprint_detail, LAYOUT_ACTIVITYIMPRINTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_information_detail, LAYOUT_ACTIVITYINFORMATIONDETAIL);
    // A call with R.layout.activity_main as layoutId reads back 17 from this entry. getDataBinder
    // then divides that number to find the switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_develop, LAYOUT_ACTIVITYMAINDEVELOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_model_viewer, LAYOUT_ACTIVITYMODELVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi_image_fullscreen, LAYOUT_ACTIVITYMULTIIMAGEFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_panorama, LAYOUT_ACTIVITYPANORAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf, LAYOUT_ACTIVITYPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_problem_detail, LAYOUT_ACTIVITYPROBLEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_public_catering_send_feedback, LAYOUT_ACTIVITYPUBLICCATERINGSENDFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_scanning, LAYOUT_ACTIVITYQRSCANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_questionnaire, LAYOUT_ACTIVITYQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_representative_detail, LAYOUT_ACTIVITYREPRESENTATIVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start_flat, LAYOUT_ACTIVITYSTARTFLAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stream_fullscreen, LAYOUT_ACTIVITYSTREAMFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_utility_notification_detail, LAYOUT_ACTIVITYUTILITYNOTIFICATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_benchmark, LAYOUT_DIALOGBENCHMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_report_local_only, LAYOUT_DIALOGREPORTLOCALONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vote_module, LAYOUT_DIALOGVOTEMODULE);
    // Fragment ids begin at 36 in this table. Everything from here down to
    // fragment_article_category_filter still maps into the first block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_accept_statements, LAYOUT_FRAGMENTACCEPTSTATEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_problem_camera, LAYOUT_FRAGMENTADDPROBLEMCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_problem_description, LAYOUT_FRAGMENTADDPROBLEMDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adventure_ar_task, LAYOUT_FRAGMENTADVENTUREARTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adventure_audio_task, LAYOUT_FRAGMENTADVENTUREAUDIOTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adventure_detail, LAYOUT_FRAGMENTADVENTUREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adventure_panorama_task, LAYOUT_FRAGMENTADVENTUREPANORAMATASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adventure_point_detail, LAYOUT_FRAGMENTADVENTUREPOINTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adventure_point_quiz, LAYOUT_FRAGMENTADVENTUREPOINTQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adventure_points, LAYOUT_FRAGMENTADVENTUREPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adventure_qr_task, LAYOUT_FRAGMENTADVENTUREQRTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adventure_video_task, LAYOUT_FRAGMENTADVENTUREVIDEOTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adventures, LAYOUT_FRAGMENTADVENTURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adventures_info, LAYOUT_FRAGMENTADVENTURESINFO);
    // Last entry of the first block, value 50. The order of put calls does not affect lookups,
    // because SparseIntArray keeps its keys sorted by itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_category_filter, LAYOUT_FRAGMENTARTICLECATEGORYFILTER);
    // From here on the values are 51 and above, so views inflated from these layouts go through
    // internalGetViewDataBinding1 up to value 100.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_articles, LAYOUT_FRAGMENTARTICLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_gpt, LAYOUT_FRAGMENTCHATGPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_problem_category, LAYOUT_FRAGMENTCHOOSEPROBLEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_problem_image, LAYOUT_FRAGMENTCHOOSEPROBLEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_club_card, LAYOUT_FRAGMENTCLUBCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_club_card_redeem, LAYOUT_FRAGMENTCLUBCARDREDEEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    // The plain dashboard, the v2 and the v2 develop layouts each have their own resource id and
    // so their own entry. Each case compares exactly one tag literal, so sharing an internal id
    // would leave two of the three unbindable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_v2, LAYOUT_FRAGMENTDASHBOARDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_v2_develop, LAYOUT_FRAGMENTDASHBOARDV2DEVELOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discount_promo_code, LAYOUT_FRAGMENTDISCOUNTPROMOCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discounts, LAYOUT_FRAGMENTDISCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_events, LAYOUT_FRAGMENTEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explorer, LAYOUT_FRAGMENTEXPLORER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_galleries, LAYOUT_FRAGMENTGALLERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_category_filter, LAYOUT_FRAGMENTGALLERYCATEGORYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_you, LAYOUT_FRAGMENTHELPYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_identify_problem_location, LAYOUT_FRAGMENTIDENTIFYPROBLEMLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_information, LAYOUT_FRAGMENTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lunch_deposit, LAYOUT_FRAGMENTLUNCHDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mark_problem_location, LAYOUT_FRAGMENTMARKPROBLEMLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_municipality_tv, LAYOUT_FRAGMENTMUNICIPALITYTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_near_problems, LAYOUT_FRAGMENTNEARPROBLEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_detail, LAYOUT_FRAGMENTNOTIFICATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_place, LAYOUT_FRAGMENTNOTIFICATIONPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_settings, LAYOUT_FRAGMENTNOTIFICATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf, LAYOUT_FRAGMENTPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_policy_detail, LAYOUT_FRAGMENTPOLICYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_settings, LAYOUT_FRAGMENTPRIVACYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_problems, LAYOUT_FRAGMENTPROBLEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_public_catering, LAYOUT_FRAGMENTPUBLICCATERING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_public_catering_feedback, LAYOUT_FRAGMENTPUBLICCATERINGFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_publication, LAYOUT_FRAGMENTPUBLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_publications, LAYOUT_FRAGMENTPUBLICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questionnaires, LAYOUT_FRAGMENTQUESTIONNAIRES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio, LAYOUT_FRAGMENTRADIO);
    // Maps fragment_registration_page_1 to 92. The trailing 1 is part of the resource name and has
    // nothing to do with the block number, which is (92 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration_page_1, LAYOUT_FRAGMENTREGISTRATIONPAGE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_representative_map, LAYOUT_FRAGMENTREPRESENTATIVEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_module, LAYOUT_FRAGMENTSELECTMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_feedback_camera, LAYOUT_FRAGMENTSENDFEEDBACKCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_map, LAYOUT_FRAGMENTSMARTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_map_cluster, LAYOUT_FRAGMENTSMARTMAPCLUSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_map_filter, LAYOUT_FRAGMENTSMARTMAPFILTER);
    // Value 100, the highest one the second switch method accepts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    // Values 101 to 150 follow, and internalGetViewDataBinding2 handles all of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start, LAYOUT_FRAGMENTSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_statement_detail, LAYOUT_FRAGMENTSTATEMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_statements_settings, LAYOUT_FRAGMENTSTATEMENTSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_information, LAYOUT_FRAGMENTSUBINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_system_settings, LAYOUT_FRAGMENTSYSTEMSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_utility_main, LAYOUT_FRAGMENTUTILITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_utility_notifications, LAYOUT_FRAGMENTUTILITYNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_utility_sites, LAYOUT_FRAGMENTUTILITYSITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_validate_email, LAYOUT_FRAGMENTVALIDATEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_youtube, LAYOUT_FRAGMENTYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_youtube_video, LAYOUT_FRAGMENTYOUTUBEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_youtube_video_dodor, LAYOUT_FRAGMENTYOUTUBEVIDEODODOR);
    // layout_ resources are registered here like any screen, so a view inflated from one of them
    // can be bound only if its root carries the expected tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_adventure_point_quiz, LAYOUT_LAYOUTADVENTUREPOINTQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_answer_check_box, LAYOUT_LAYOUTANSWERCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_answer_first_page, LAYOUT_LAYOUTANSWERFIRSTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_answer_image_check_box, LAYOUT_LAYOUTANSWERIMAGECHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_answer_radio_button, LAYOUT_LAYOUTANSWERRADIOBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_answer_slider, LAYOUT_LAYOUTANSWERSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_answer_text, LAYOUT_LAYOUTANSWERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_group_page, LAYOUT_LAYOUTGROUPPAGE);
    // List item entries start at 122 here and continue to the end of the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_adventure, LAYOUT_LISTITEMADVENTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_adventure_point_task, LAYOUT_LISTITEMADVENTUREPOINTTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_article_category, LAYOUT_LISTITEMARTICLECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_article_category_all, LAYOUT_LISTITEMARTICLECATEGORYALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_article_even, LAYOUT_LISTITEMARTICLEEVEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_article_image, LAYOUT_LISTITEMARTICLEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_article_link, LAYOUT_LISTITEMARTICLELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_article_more, LAYOUT_LISTITEMARTICLEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_article_odd, LAYOUT_LISTITEMARTICLEODD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_article_questionnaire, LAYOUT_LISTITEMARTICLEQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_city_card, LAYOUT_LISTITEMCITYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_city_card_category, LAYOUT_LISTITEMCITYCARDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dashboard, LAYOUT_LISTITEMDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_discount, LAYOUT_LISTITEMDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_discount_redeemed, LAYOUT_LISTITEMDISCOUNTREDEEMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_event, LAYOUT_LISTITEMEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_event_document, LAYOUT_LISTITEMEVENTDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_fullscreen_image, LAYOUT_LISTITEMFULLSCREENIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_gallery_1_1, LAYOUT_LISTITEMGALLERY11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_gallery_1_175, LAYOUT_LISTITEMGALLERY1175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_gallery_category, LAYOUT_LISTITEMGALLERYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_help_you_call, LAYOUT_LISTITEMHELPYOUCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_help_you_url, LAYOUT_LISTITEMHELPYOUURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_information, LAYOUT_LISTITEMINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_information_link, LAYOUT_LISTITEMINFORMATIONLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_lunch_depo, LAYOUT_LISTITEMLUNCHDEPO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_module, LAYOUT_LISTITEMMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_noti, LAYOUT_LISTITEMNOTI);
    // Values 150 and 151 sit on the block boundary. list_item_noti_address is still built in the
    // third switch method, and list_item_noti_place already in the fourth.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_noti_address, LAYOUT_LISTITEMNOTIADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_noti_place, LAYOUT_LISTITEMNOTIPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_notification, LAYOUT_LISTITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_pinned_module, LAYOUT_LISTITEMPINNEDMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_point, LAYOUT_LISTITEMPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_problem, LAYOUT_LISTITEMPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_problem_category, LAYOUT_LISTITEMPROBLEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_problem_image, LAYOUT_LISTITEMPROBLEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_public_catering, LAYOUT_LISTITEMPUBLICCATERING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_publication, LAYOUT_LISTITEMPUBLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_publication_even, LAYOUT_LISTITEMPUBLICATIONEVEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_publication_more, LAYOUT_LISTITEMPUBLICATIONMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_publication_odd, LAYOUT_LISTITEMPUBLICATIONODD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_questionnaire, LAYOUT_LISTITEMQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_representative, LAYOUT_LISTITEMREPRESENTATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_select_module, LAYOUT_LISTITEMSELECTMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_settings_notification, LAYOUT_LISTITEMSETTINGSNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_status_log, LAYOUT_LISTITEMSTATUSLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_status_log_image, LAYOUT_LISTITEMSTATUSLOGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_user_type, LAYOUT_LISTITEMUSERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_utility_address, LAYOUT_LISTITEMUTILITYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_utility_main, LAYOUT_LISTITEMUTILITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_utility_notification, LAYOUT_LISTITEMUTILITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_utility_site, LAYOUT_LISTITEMUTILITYSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_youtube, LAYOUT_LISTITEMYOUTUBE);
    // Final entry, for 175 entries in total, equal to the capacity passed to the constructor. A
    // layout missing from this table makes getDataBinder return null for its views, even if a case
    // for it exists in a switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_youtube_video, LAYOUT_LISTITEMYOUTUBEVIDEO);
  }

  /**
   * Builds bindings for internal ids 1 to 50. Every case compares the tag before constructing, so
   * a view whose layout id and tag disagree is refused with an IllegalArgumentException instead of
   * being wrapped by the wrong binding class. The caller has already rejected a null tag.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each id from 1 to 50 has exactly one case here. Any other id finds no case and falls through
    // to the trailing return.
    switch(internalId) {
      case  LAYOUT_ACTIVITYADDPROBLEM: {
        // The literal is the receiver of equals, so the check works for any tag object. A
        // non-String tag, such as an Integer, simply compares unequal and leads to the exception
        // below.
        if ("layout/activity_add_problem_0".equals(tag)) {
          // Creates a new binding object on every call and caches nothing, so two calls for the
          // same view return two different instances.
          return new ActivityAddProblemBindingImpl(component, view);
        }
        // The message names the layout and echoes the received tag. For example, a view tagged
        // layout/activity_main_0 passed with the activity_add_problem resource id yields Received:
        // layout/activity_main_0. The exception ends the call, and no other case is tried.
        throw new IllegalArgumentException("The tag for activity_add_problem is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDRESSVERIFICATION: {
        if ("layout/activity_address_verification_0".equals(tag)) {
          return new ActivityAddressVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADVENTUREDETAIL: {
        if ("layout/activity_adventure_detail_0".equals(tag)) {
          return new ActivityAdventureDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_adventure_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADVENTUREPOINTDETAIL: {
        if ("layout/activity_adventure_point_detail_0".equals(tag)) {
          return new ActivityAdventurePointDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_adventure_point_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAR: {
        if ("layout/activity_ar_0".equals(tag)) {
          return new ActivityArBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYARTICLEDETAIL: {
        if ("layout/activity_article_detail_0".equals(tag)) {
          return new ActivityArticleDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_article_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCITYCARDDETAIL: {
        if ("layout/activity_city_card_detail_0".equals(tag)) {
          return new ActivityCityCardDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_city_card_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLUBCARDQRSCANNING: {
        if ("layout/activity_club_card_qr_scanning_0".equals(tag)) {
          return new ActivityClubCardQrScanningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_club_card_qr_scanning is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDISCOUNTDETAIL: {
        if ("layout/activity_discount_detail_0".equals(tag)) {
          return new ActivityDiscountDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_discount_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTDETAIL: {
        if ("layout/activity_event_detail_0".equals(tag)) {
          return new ActivityEventDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXPLORERDETAIL: {
        if ("layout/activity_explorer_detail_0".equals(tag)) {
          return new ActivityExplorerDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_explorer_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKCHAT: {
        if ("layout/activity_feedback_chat_0".equals(tag)) {
          return new ActivityFeedbackChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERYMULTIIMAGEFULLSCREEN: {
        if ("layout/activity_gallery_multi_image_fullscreen_0".equals(tag)) {
          return new ActivityGalleryMultiImageFullscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery_multi_image_fullscreen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGEFULLSCREEN: {
        if ("layout/activity_image_fullscreen_0".equals(tag)) {
          return new ActivityImageFullscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_fullscreen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMPRINTDETAIL: {
        if ("layout/activity_imprint_detail_0".equals(tag)) {
          return new ActivityImprintDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_imprint_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINFORMATIONDETAIL: {
        if ("layout/activity_information_detail_0".equals(tag)) {
          return new ActivityInformationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_information_detail is invalid. Received: " + tag);
      }
      // activity_main is id 17. A view passed under that id but tagged with another layout's
      // string, for instance layout/fragment_login_0, is refused here instead of being bound.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINDEVELOP: {
        if ("layout/activity_main_develop_0".equals(tag)) {
          return new ActivityMainDevelopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_develop is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODELVIEWER: {
        if ("layout/activity_model_viewer_0".equals(tag)) {
          return new ActivityModelViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_model_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMULTIIMAGEFULLSCREEN: {
        if ("layout/activity_multi_image_fullscreen_0".equals(tag)) {
          return new ActivityMultiImageFullscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_multi_image_fullscreen is invalid. Received: " + tag);
      }
      // For id 21 the only accepted tag is layout/activity_panorama_0. Any other tag throws,
      // including the tag of fragment_adventure_panorama_task.
      case  LAYOUT_ACTIVITYPANORAMA: {
        if ("layout/activity_panorama_0".equals(tag)) {
          return new ActivityPanoramaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_panorama is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDF: {
        if ("layout/activity_pdf_0".equals(tag)) {
          return new ActivityPdfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROBLEMDETAIL: {
        if ("layout/activity_problem_detail_0".equals(tag)) {
          return new ActivityProblemDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_problem_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUBLICCATERINGSENDFEEDBACK: {
        if ("layout/activity_public_catering_send_feedback_0".equals(tag)) {
          return new ActivityPublicCateringSendFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_public_catering_send_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRSCANNING: {
        if ("layout/activity_qr_scanning_0".equals(tag)) {
          return new ActivityQrScanningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr_scanning is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTIONNAIRE: {
        if ("layout/activity_questionnaire_0".equals(tag)) {
          return new ActivityQuestionnaireBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_questionnaire is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPRESENTATIVEDETAIL: {
        if ("layout/activity_representative_detail_0".equals(tag)) {
          return new ActivityRepresentativeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_representative_detail is invalid. Received: " + tag);
      }
      // activity_splash (28) and fragment_splash (100) are handled in different methods. A
      // fragment view tagged layout/fragment_splash_0 but passed with the activity's resource id
      // ends up here and is refused.
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTART: {
        if ("layout/activity_start_0".equals(tag)) {
          return new ActivityStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTARTFLAT: {
        if ("layout/activity_start_flat_0".equals(tag)) {
          return new ActivityStartFlatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_start_flat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTREAMFULLSCREEN: {
        if ("layout/activity_stream_fullscreen_0".equals(tag)) {
          return new ActivityStreamFullscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stream_fullscreen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUTILITYNOTIFICATIONDETAIL: {
        if ("layout/activity_utility_notification_detail_0".equals(tag)) {
          return new ActivityUtilityNotificationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_utility_notification_detail is invalid. Received: " + tag);
      }
      // Dialog layouts follow the same rule as screens. The dialog's root view needs the
      // layout/dialog_benchmark_0 tag for this id, or this case throws.
      case  LAYOUT_DIALOGBENCHMARK: {
        if ("layout/dialog_benchmark_0".equals(tag)) {
          return new DialogBenchmarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_benchmark is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREPORTLOCALONLY: {
        if ("layout/dialog_report_local_only_0".equals(tag)) {
          return new DialogReportLocalOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_report_local_only is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVOTEMODULE: {
        if ("layout/dialog_vote_module_0".equals(tag)) {
          return new DialogVoteModuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vote_module is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCEPTSTATEMENTS: {
        if ("layout/fragment_accept_statements_0".equals(tag)) {
          return new FragmentAcceptStatementsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_accept_statements is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDPROBLEMCAMERA: {
        if ("layout/fragment_add_problem_camera_0".equals(tag)) {
          return new FragmentAddProblemCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_problem_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDPROBLEMDESCRIPTION: {
        if ("layout/fragment_add_problem_description_0".equals(tag)) {
          return new FragmentAddProblemDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_problem_description is invalid. Received: " + tag);
      }
      // Each adventure task layout has its own case, so an AR task view cannot be bound with the
      // audio task class even though their names share a prefix. The full tag string decides.
      case  LAYOUT_FRAGMENTADVENTUREARTASK: {
        if ("layout/fragment_adventure_ar_task_0".equals(tag)) {
          return new FragmentAdventureArTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adventure_ar_task is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADVENTUREAUDIOTASK: {
        if ("layout/fragment_adventure_audio_task_0".equals(tag)) {
          return new FragmentAdventureAudioTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adventure_audio_task is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADVENTUREDETAIL: {
        if ("layout/fragment_adventure_detail_0".equals(tag)) {
          return new FragmentAdventureDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adventure_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADVENTUREPANORAMATASK: {
        if ("layout/fragment_adventure_panorama_task_0".equals(tag)) {
          return new FragmentAdventurePanoramaTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adventure_panorama_task is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADVENTUREPOINTDETAIL: {
        if ("layout/fragment_adventure_point_detail_0".equals(tag)) {
          return new FragmentAdventurePointDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adventure_point_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADVENTUREPOINTQUIZ: {
        if ("layout/fragment_adventure_point_quiz_0".equals(tag)) {
          return new FragmentAdventurePointQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adventure_point_quiz is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADVENTUREPOINTS: {
        if ("layout/fragment_adventure_points_0".equals(tag)) {
          return new FragmentAdventurePointsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adventure_points is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADVENTUREQRTASK: {
        if ("layout/fragment_adventure_qr_task_0".equals(tag)) {
          return new FragmentAdventureQrTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adventure_qr_task is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADVENTUREVIDEOTASK: {
        if ("layout/fragment_adventure_video_task_0".equals(tag)) {
          return new FragmentAdventureVideoTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adventure_video_task is invalid. Received: " + tag);
      }
      // fragment_adventures is 48, after all nine fragment_adventure_ cases, and accepts only
      // layout/fragment_adventures_0.
      case  LAYOUT_FRAGMENTADVENTURES: {
        if ("layout/fragment_adventures_0".equals(tag)) {
          return new FragmentAdventuresBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adventures is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADVENTURESINFO: {
        if ("layout/fragment_adventures_info_0".equals(tag)) {
          return new FragmentAdventuresInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adventures_info is invalid. Received: " + tag);
      }
      // Last case of the block, id 50. Giving this layout another id would mean moving the case
      // too, because getDataBinder picks the method from the id alone.
      case  LAYOUT_FRAGMENTARTICLECATEGORYFILTER: {
        if ("layout/fragment_article_category_filter_0".equals(tag)) {
          return new FragmentArticleCategoryFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_category_filter is invalid. Received: " + tag);
      }
    }
    // getDataBinder never reaches this line: it passes only ids 1 to 50 here, and each of them has
    // a case. Any other id gets null.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0 for internal ids 51 to 100: match the tag, build
   * the binding, or throw with the received tag.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // getDataBinder groups ids by division. For example, fragment_settings is 96 and (96 - 1) / 50
    // = 1, so its case has to be in this switch.
    switch(internalId) {
      // First case of the block, id 51.
      case  LAYOUT_FRAGMENTARTICLES: {
        if ("layout/fragment_articles_0".equals(tag)) {
          return new FragmentArticlesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_articles is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
        if ("layout/fragment_change_password_0".equals(tag)) {
          return new FragmentChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATGPT: {
        if ("layout/fragment_chat_gpt_0".equals(tag)) {
          return new FragmentChatGptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_gpt is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSEPROBLEMCATEGORY: {
        if ("layout/fragment_choose_problem_category_0".equals(tag)) {
          return new FragmentChooseProblemCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_problem_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSEPROBLEMIMAGE: {
        if ("layout/fragment_choose_problem_image_0".equals(tag)) {
          return new FragmentChooseProblemImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_problem_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLUBCARD: {
        if ("layout/fragment_club_card_0".equals(tag)) {
          return new FragmentClubCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_club_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLUBCARDREDEEM: {
        if ("layout/fragment_club_card_redeem_0".equals(tag)) {
          return new FragmentClubCardRedeemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_club_card_redeem is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARD: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new FragmentDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      // fragment_dashboard_v2 and fragment_dashboard_v2_develop are matched against separate
      // strings, so a develop view cannot be bound with the plain v2 binding.
      case  LAYOUT_FRAGMENTDASHBOARDV2: {
        if ("layout/fragment_dashboard_v2_0".equals(tag)) {
          return new FragmentDashboardV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARDV2DEVELOP: {
        if ("layout/fragment_dashboard_v2_develop_0".equals(tag)) {
          return new FragmentDashboardV2DevelopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_v2_develop is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOUNTPROMOCODE: {
        if ("layout/fragment_discount_promo_code_0".equals(tag)) {
          return new FragmentDiscountPromoCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discount_promo_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOUNTS: {
        if ("layout/fragment_discounts_0".equals(tag)) {
          return new FragmentDiscountsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discounts is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITPROFILE: {
        if ("layout/fragment_edit_profile_0".equals(tag)) {
          return new FragmentEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENTS: {
        if ("layout/fragment_events_0".equals(tag)) {
          return new FragmentEventsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_events is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPLORER: {
        if ("layout/fragment_explorer_0".equals(tag)) {
          return new FragmentExplorerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explorer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
        if ("layout/fragment_forgot_password_0".equals(tag)) {
          return new FragmentForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGALLERIES: {
        if ("layout/fragment_galleries_0".equals(tag)) {
          return new FragmentGalleriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_galleries is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGALLERYCATEGORYFILTER: {
        if ("layout/fragment_gallery_category_filter_0".equals(tag)) {
          return new FragmentGalleryCategoryFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_category_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELPYOU: {
        if ("layout/fragment_help_you_0".equals(tag)) {
          return new FragmentHelpYouBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help_you is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIDENTIFYPROBLEMLOCATION: {
        if ("layout/fragment_identify_problem_location_0".equals(tag)) {
          return new FragmentIdentifyProblemLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_identify_problem_location is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFORMATION: {
        if ("layout/fragment_information_0".equals(tag)) {
          return new FragmentInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_information is invalid. Received: " + tag);
      }
      // Trace for a login view: layoutId R.layout.fragment_login gives 72, and (72 - 1) / 50 = 1
      // routes it here. The tag layout/fragment_login_0 matches, so a FragmentLoginBindingImpl
      // over that view is returned.
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLUNCHDEPOSIT: {
        if ("layout/fragment_lunch_deposit_0".equals(tag)) {
          return new FragmentLunchDepositBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lunch_deposit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMARKPROBLEMLOCATION: {
        if ("layout/fragment_mark_problem_location_0".equals(tag)) {
          return new FragmentMarkProblemLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mark_problem_location is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMUNICIPALITYTV: {
        if ("layout/fragment_municipality_tv_0".equals(tag)) {
          return new FragmentMunicipalityTvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_municipality_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEARPROBLEMS: {
        if ("layout/fragment_near_problems_0".equals(tag)) {
          return new FragmentNearProblemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_near_problems is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONDETAIL: {
        if ("layout/fragment_notification_detail_0".equals(tag)) {
          return new FragmentNotificationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONPLACE: {
        if ("layout/fragment_notification_place_0".equals(tag)) {
          return new FragmentNotificationPlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_place is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONSETTINGS: {
        if ("layout/fragment_notification_settings_0".equals(tag)) {
          return new FragmentNotificationSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONS: {
        if ("layout/fragment_notifications_0".equals(tag)) {
          return new FragmentNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
      }
      // fragment_pdf (81) is built here, while activity_pdf (22) is built in
      // internalGetViewDataBinding0. Their tags differ in the prefix.
      case  LAYOUT_FRAGMENTPDF: {
        if ("layout/fragment_pdf_0".equals(tag)) {
          return new FragmentPdfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdf is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOLICYDETAIL: {
        if ("layout/fragment_policy_detail_0".equals(tag)) {
          return new FragmentPolicyDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_policy_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRIVACYSETTINGS: {
        if ("layout/fragment_privacy_settings_0".equals(tag)) {
          return new FragmentPrivacySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privacy_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROBLEMS: {
        if ("layout/fragment_problems_0".equals(tag)) {
          return new FragmentProblemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_problems is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPUBLICCATERING: {
        if ("layout/fragment_public_catering_0".equals(tag)) {
          return new FragmentPublicCateringBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_public_catering is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPUBLICCATERINGFEEDBACK: {
        if ("layout/fragment_public_catering_feedback_0".equals(tag)) {
          return new FragmentPublicCateringFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_public_catering_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPUBLICATION: {
        if ("layout/fragment_publication_0".equals(tag)) {
          return new FragmentPublicationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_publication is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPUBLICATIONS: {
        if ("layout/fragment_publications_0".equals(tag)) {
          return new FragmentPublicationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_publications is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONNAIRES: {
        if ("layout/fragment_questionnaires_0".equals(tag)) {
          return new FragmentQuestionnairesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaires is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRADIO: {
        if ("layout/fragment_radio_0".equals(tag)) {
          return new FragmentRadioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_radio is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTRATIONPAGE1: {
        // The expected tag keeps the digit of the layout name and then adds _0, giving
        // layout/fragment_registration_page_1_0. A tag of layout/fragment_registration_page_1
        // alone would not match and would throw.
        if ("layout/fragment_registration_page_1_0".equals(tag)) {
          return new FragmentRegistrationPage1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration_page_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPRESENTATIVEMAP: {
        if ("layout/fragment_representative_map_0".equals(tag)) {
          return new FragmentRepresentativeMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_representative_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTMODULE: {
        if ("layout/fragment_select_module_0".equals(tag)) {
          return new FragmentSelectModuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_module is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSENDFEEDBACKCAMERA: {
        if ("layout/fragment_send_feedback_camera_0".equals(tag)) {
          return new FragmentSendFeedbackCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_feedback_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      // The three smart map cases (97 to 99) compare distinct tags, so the cluster and filter
      // layouts cannot be bound with the plain map binding.
      case  LAYOUT_FRAGMENTSMARTMAP: {
        if ("layout/fragment_smart_map_0".equals(tag)) {
          return new FragmentSmartMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_smart_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSMARTMAPCLUSTER: {
        if ("layout/fragment_smart_map_cluster_0".equals(tag)) {
          return new FragmentSmartMapClusterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_smart_map_cluster is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSMARTMAPFILTER: {
        if ("layout/fragment_smart_map_filter_0".equals(tag)) {
          return new FragmentSmartMapFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_smart_map_filter is invalid. Received: " + tag);
      }
      // Last case of the block, id 100. The next layout, fragment_start, is 101 and is resolved in
      // internalGetViewDataBinding2.
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new FragmentSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
    }
    // As in the first method, each id from 51 to 100 has a case, so getDataBinder never gets here.
    // Other ids would get null.
    return null;
  }

  /**
   * Handles internal ids 101 to 150: the rest of the fragments, every layout_ entry and the first
   * part of the list items.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The case labels are the constants 101 to 150 in order. fragment_start (101) opens the block
    // and list_item_noti_address (150) closes it.
    switch(internalId) {
      case  LAYOUT_FRAGMENTSTART: {
        if ("layout/fragment_start_0".equals(tag)) {
          return new FragmentStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_start is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTATEMENTDETAIL: {
        if ("layout/fragment_statement_detail_0".equals(tag)) {
          return new FragmentStatementDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_statement_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTATEMENTSSETTINGS: {
        if ("layout/fragment_statements_settings_0".equals(tag)) {
          return new FragmentStatementsSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_statements_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBINFORMATION: {
        if ("layout/fragment_sub_information_0".equals(tag)) {
          return new FragmentSubInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_information is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYSTEMSETTINGS: {
        if ("layout/fragment_system_settings_0".equals(tag)) {
          return new FragmentSystemSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_system_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUTILITYMAIN: {
        if ("layout/fragment_utility_main_0".equals(tag)) {
          return new FragmentUtilityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_utility_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUTILITYNOTIFICATIONS: {
        if ("layout/fragment_utility_notifications_0".equals(tag)) {
          return new FragmentUtilityNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_utility_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUTILITYSITES: {
        if ("layout/fragment_utility_sites_0".equals(tag)) {
          return new FragmentUtilitySitesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_utility_sites is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVALIDATEEMAIL: {
        if ("layout/fragment_validate_email_0".equals(tag)) {
          return new FragmentValidateEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_validate_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEB: {
        if ("layout/fragment_web_0".equals(tag)) {
          return new FragmentWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTYOUTUBE: {
        if ("layout/fragment_youtube_0".equals(tag)) {
          return new FragmentYoutubeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_youtube is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTYOUTUBEVIDEO: {
        if ("layout/fragment_youtube_video_0".equals(tag)) {
          return new FragmentYoutubeVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_youtube_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTYOUTUBEVIDEODODOR: {
        if ("layout/fragment_youtube_video_dodor_0".equals(tag)) {
          return new FragmentYoutubeVideoDodorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_youtube_video_dodor is invalid. Received: " + tag);
      }
      // First of the layout_ entries, id 114. These use the same tag check as whole screens.
      case  LAYOUT_LAYOUTADVENTUREPOINTQUIZ: {
        if ("layout/layout_adventure_point_quiz_0".equals(tag)) {
          return new LayoutAdventurePointQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_adventure_point_quiz is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTANSWERCHECKBOX: {
        if ("layout/layout_answer_check_box_0".equals(tag)) {
          return new LayoutAnswerCheckBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_answer_check_box is invalid. Received: " + tag);
      }
      // layout_answer_first_page (116) is one of eight layout_ cases from 114 to 121. All of them
      // are routed here because their ids divide to 2.
      case  LAYOUT_LAYOUTANSWERFIRSTPAGE: {
        if ("layout/layout_answer_first_page_0".equals(tag)) {
          return new LayoutAnswerFirstPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_answer_first_page is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTANSWERIMAGECHECKBOX: {
        if ("layout/layout_answer_image_check_box_0".equals(tag)) {
          return new LayoutAnswerImageCheckBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_answer_image_check_box is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTANSWERRADIOBUTTON: {
        if ("layout/layout_answer_radio_button_0".equals(tag)) {
          return new LayoutAnswerRadioButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_answer_radio_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTANSWERSLIDER: {
        if ("layout/layout_answer_slider_0".equals(tag)) {
          return new LayoutAnswerSliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_answer_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTANSWERTEXT: {
        if ("layout/layout_answer_text_0".equals(tag)) {
          return new LayoutAnswerTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_answer_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGROUPPAGE: {
        if ("layout/layout_group_page_0".equals(tag)) {
          return new LayoutGroupPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_group_page is invalid. Received: " + tag);
      }
      // List items begin at 122. getDataBinder throws for a list item root with no tag before this
      // method runs, so here only a wrong tag can cause an exception.
      case  LAYOUT_LISTITEMADVENTURE: {
        if ("layout/list_item_adventure_0".equals(tag)) {
          return new ListItemAdventureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_adventure is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMADVENTUREPOINTTASK: {
        if ("layout/list_item_adventure_point_task_0".equals(tag)) {
          return new ListItemAdventurePointTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_adventure_point_task is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMARTICLECATEGORY: {
        if ("layout/list_item_article_category_0".equals(tag)) {
          return new ListItemArticleCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_article_category is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMARTICLECATEGORYALL: {
        if ("layout/list_item_article_category_all_0".equals(tag)) {
          return new ListItemArticleCategoryAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_article_category_all is invalid. Received: " + tag);
      }
      // list_item_article_even (126) and list_item_article_odd (130) are separate layouts with
      // separate bindings. This method does not choose between them; it only checks that the tag
      // fits the id it was given.
      case  LAYOUT_LISTITEMARTICLEEVEN: {
        if ("layout/list_item_article_even_0".equals(tag)) {
          return new ListItemArticleEvenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_article_even is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMARTICLEIMAGE: {
        if ("layout/list_item_article_image_0".equals(tag)) {
          return new ListItemArticleImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_article_image is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMARTICLELINK: {
        if ("layout/list_item_article_link_0".equals(tag)) {
          return new ListItemArticleLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_article_link is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMARTICLEMORE: {
        if ("layout/list_item_article_more_0".equals(tag)) {
          return new ListItemArticleMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_article_more is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMARTICLEODD: {
        if ("layout/list_item_article_odd_0".equals(tag)) {
          return new ListItemArticleOddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_article_odd is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMARTICLEQUESTIONNAIRE: {
        if ("layout/list_item_article_questionnaire_0".equals(tag)) {
          return new ListItemArticleQuestionnaireBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_article_questionnaire is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCITYCARD: {
        if ("layout/list_item_city_card_0".equals(tag)) {
          return new ListItemCityCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_city_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCITYCARDCATEGORY: {
        if ("layout/list_item_city_card_category_0".equals(tag)) {
          return new ListItemCityCardCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_city_card_category is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDASHBOARD: {
        if ("layout/list_item_dashboard_0".equals(tag)) {
          return new ListItemDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDISCOUNT: {
        if ("layout/list_item_discount_0".equals(tag)) {
          return new ListItemDiscountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDISCOUNTREDEEMED: {
        if ("layout/list_item_discount_redeemed_0".equals(tag)) {
          return new ListItemDiscountRedeemedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_discount_redeemed is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMEVENT: {
        if ("layout/list_item_event_0".equals(tag)) {
          return new ListItemEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_event is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMEVENTDOCUMENT: {
        if ("layout/list_item_event_document_0".equals(tag)) {
          return new ListItemEventDocumentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_event_document is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFULLSCREENIMAGE: {
        if ("layout/list_item_fullscreen_image_0".equals(tag)) {
          return new ListItemFullscreenImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_fullscreen_image is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGALLERY11: {
        // The tag for list_item_gallery_1_1 is layout/list_item_gallery_1_1_0: the name's own
        // digits stay and _0 follows them, so every digit group must match.
        if ("layout/list_item_gallery_1_1_0".equals(tag)) {
          return new ListItemGallery11BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gallery_1_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGALLERY1175: {
        // Differs from the previous case only in the digits after gallery_1_. So
        // layout/list_item_gallery_1_1_0 is refused here, and layout/list_item_gallery_1_175_0 is
        // refused there.
        if ("layout/list_item_gallery_1_175_0".equals(tag)) {
          return new ListItemGallery1175BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gallery_1_175 is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGALLERYCATEGORY: {
        if ("layout/list_item_gallery_category_0".equals(tag)) {
          return new ListItemGalleryCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gallery_category is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMHELPYOUCALL: {
        if ("layout/list_item_help_you_call_0".equals(tag)) {
          return new ListItemHelpYouCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_help_you_call is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMHELPYOUURL: {
        if ("layout/list_item_help_you_url_0".equals(tag)) {
          return new ListItemHelpYouUrlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_help_you_url is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMINFORMATION: {
        if ("layout/list_item_information_0".equals(tag)) {
          return new ListItemInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_information is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMINFORMATIONLINK: {
        if ("layout/list_item_information_link_0".equals(tag)) {
          return new ListItemInformationLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_information_link is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLUNCHDEPO: {
        if ("layout/list_item_lunch_depo_0".equals(tag)) {
          return new ListItemLunchDepoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lunch_depo is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMMODULE: {
        if ("layout/list_item_module_0".equals(tag)) {
          return new ListItemModuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_module is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNOTI: {
        if ("layout/list_item_noti_0".equals(tag)) {
          return new ListItemNotiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_noti is invalid. Received: " + tag);
      }
      // Last case of the third block, id 150. list_item_noti_place, one higher, is already handled
      // in internalGetViewDataBinding3.
      case  LAYOUT_LISTITEMNOTIADDRESS: {
        if ("layout/list_item_noti_address_0".equals(tag)) {
          return new ListItemNotiAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_noti_address is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 101 to 150, which getDataBinder never sends here.
    return null;
  }

  /**
   * Handles the remaining internal ids, 151 to 175. It has 25 cases instead of 50 because the
   * numbering stops at 175.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // A new layout numbered 176 to 200 would belong in this switch, because (176 - 1) / 50 and
    // (200 - 1) / 50 both give 3.
    switch(internalId) {
      // First case, id 151.
      case  LAYOUT_LISTITEMNOTIPLACE: {
        if ("layout/list_item_noti_place_0".equals(tag)) {
          return new ListItemNotiPlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_noti_place is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNOTIFICATION: {
        if ("layout/list_item_notification_0".equals(tag)) {
          return new ListItemNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPINNEDMODULE: {
        if ("layout/list_item_pinned_module_0".equals(tag)) {
          return new ListItemPinnedModuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_pinned_module is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPOINT: {
        if ("layout/list_item_point_0".equals(tag)) {
          return new ListItemPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_point is invalid. Received: " + tag);
      }
      // list_item_problem (155) is built in the fourth method, while fragment_problems (84) and
      // activity_problem_detail (23) are built in the second and first.
      case  LAYOUT_LISTITEMPROBLEM: {
        if ("layout/list_item_problem_0".equals(tag)) {
          return new ListItemProblemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_problem is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPROBLEMCATEGORY: {
        if ("layout/list_item_problem_category_0".equals(tag)) {
          return new ListItemProblemCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_problem_category is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPROBLEMIMAGE: {
        if ("layout/list_item_problem_image_0".equals(tag)) {
          return new ListItemProblemImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_problem_image is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPUBLICCATERING: {
        if ("layout/list_item_public_catering_0".equals(tag)) {
          return new ListItemPublicCateringBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_public_catering is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPUBLICATION: {
        if ("layout/list_item_publication_0".equals(tag)) {
          return new ListItemPublicationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_publication is invalid. Received: " + tag);
      }
      // The three publication variants, 160 to 162, each compare their own tag.
      // list_item_publication (159), without a suffix, is a further layout with its own case.
      case  LAYOUT_LISTITEMPUBLICATIONEVEN: {
        if ("layout/list_item_publication_even_0".equals(tag)) {
          return new ListItemPublicationEvenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_publication_even is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPUBLICATIONMORE: {
        if ("layout/list_item_publication_more_0".equals(tag)) {
          return new ListItemPublicationMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_publication_more is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPUBLICATIONODD: {
        if ("layout/list_item_publication_odd_0".equals(tag)) {
          return new ListItemPublicationOddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_publication_odd is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMQUESTIONNAIRE: {
        if ("layout/list_item_questionnaire_0".equals(tag)) {
          return new ListItemQuestionnaireBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_questionnaire is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMREPRESENTATIVE: {
        if ("layout/list_item_representative_0".equals(tag)) {
          return new ListItemRepresentativeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_representative is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSELECTMODULE: {
        if ("layout/list_item_select_module_0".equals(tag)) {
          return new ListItemSelectModuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_select_module is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSETTINGSNOTIFICATION: {
        if ("layout/list_item_settings_notification_0".equals(tag)) {
          return new ListItemSettingsNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_settings_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSTATUSLOG: {
        if ("layout/list_item_status_log_0".equals(tag)) {
          return new ListItemStatusLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_status_log is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSTATUSLOGIMAGE: {
        if ("layout/list_item_status_log_image_0".equals(tag)) {
          return new ListItemStatusLogImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_status_log_image is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMUSERTYPE: {
        if ("layout/list_item_user_type_0".equals(tag)) {
          return new ListItemUserTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_user_type is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMUTILITYADDRESS: {
        if ("layout/list_item_utility_address_0".equals(tag)) {
          return new ListItemUtilityAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_utility_address is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMUTILITYMAIN: {
        if ("layout/list_item_utility_main_0".equals(tag)) {
          return new ListItemUtilityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_utility_main is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMUTILITYNOTIFICATION: {
        if ("layout/list_item_utility_notification_0".equals(tag)) {
          return new ListItemUtilityNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_utility_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMUTILITYSITE: {
        if ("layout/list_item_utility_site_0".equals(tag)) {
          return new ListItemUtilitySiteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_utility_site is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMYOUTUBE: {
        if ("layout/list_item_youtube_0".equals(tag)) {
          return new ListItemYoutubeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_youtube is invalid. Received: " + tag);
      }
      // Final case, id 175, the highest value in the lookup table.
      case  LAYOUT_LISTITEMYOUTUBEVIDEO: {
        if ("layout/list_item_youtube_video_0".equals(tag)) {
          return new ListItemYoutubeVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_youtube_video is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151 to 175, which getDataBinder never sends here.
    return null;
  }

  /**
   * Entry point for a single root view. It translates the resource id, insists on a tag, then
   * delegates to one of four switch methods by block. It returns null when layoutId is not in the
   * table, and throws when the tag is missing or belongs to another layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so an unknown layoutId yields 0 here and the
    // method returns null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every value in the table is from 1 to 175, so this test is true exactly for known layouts.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so views of unknown layouts do not need to
      // carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with an untagged root view is an error, not a null answer. A view whose
        // getTag() returns null throws here before any switch method runs.
        throw new RuntimeException("view must have a tag");
      }
      // Each lookup method handles a block of 50 consecutive internal ids
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked values: ids 1 and 50 give 0, 51 gives 1, 101 gives 2, and 151 and 175 give 3. Table
      // values never exceed 175, so only these four outcomes occur.
      switch(methodIndex) {
        // Ids 1 to 50: the activity and dialog layouts and the fragments up to
        // fragment_article_category_filter.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100: fragments from fragment_articles to fragment_splash.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 150: the remaining fragments, the layout_ entries and list items up to
        // list_item_noti_address.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Ids 151 to 175: list items from list_item_noti_place to the end.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only when layoutId is not in the table. Every known id returns or throws inside one
    // of the cases above.
    return null;
  }

  /**
   * Variant for an array of root views. It returns null for every input: a null or empty array
   * returns at once, and for a known layout only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot index into an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method; 0 again stands for an unknown layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other elements of the array are not inspected.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws here, the only way this method ends
      // without returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case builds a binding from several root views, so a known layout with a tagged first view
    // also ends in null.
    return null;
  }

  /**
   * Reverse lookup from a view tag such as layout/fragment_login_0 to the R.layout id of
   * fragment_login. It returns 0 for null and for unknown tags, the same 0 that getDataBinder
   * treats as not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, but no null key is ever stored, so this early 0 gives the same
    // result as the lookup without running it.
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup, so its 175 entries are built on the
    // first call, not when this mapper class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so the null test has to come
    // before the value is returned as an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable property index into its name: 82 gives viewModel and 0 gives _all. An index
   * with no entry, such as 85 or any negative number, yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key. The first call also triggers the one-time
    // fill of InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // Returned unchanged, so callers must handle null themselves.
    return tmpVal;
  }

  /**
   * Lists the other mappers this one relies on. Here there is exactly one, the mapper from
   * androidx.databinding.library.baseAdapters.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new list and a new mapper instance are created on every call; nothing is kept between
    // calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for property names. As a static nested class it is initialized only when
   * convertBrIdToString first uses it, which keeps the 85 strings out of the outer class's static
   * setup.
   */
  private static class InnerBrLookup {
    /**
     * Keys run from 0 to 84 with no gaps, so 85 is both the capacity and the entry count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(85);

    static {
      // Index 0 holds _all. Indexes 1 to 84 each name one bindable property, sorted by character
      // code, so article_link follows article and imageAdapter precedes imagesAdapter.
      sKeys.put(0, "_all");
      sKeys.put(1, "acceptText");
      sKeys.put(2, "activated");
      sKeys.put(3, "adapter");
      sKeys.put(4, "adapterSpace");
      sKeys.put(5, "address");
      sKeys.put(6, "adventure");
      sKeys.put(7, "answer");
      sKeys.put(8, "article");
      sKeys.put(9, "article_link");
      sKeys.put(10, "card");
      sKeys.put(11, "cardData");
      sKeys.put(12, "category");
      sKeys.put(13, "categoryAdapter");
      sKeys.put(14, "categoryImage");
      sKeys.put(15, "categorySpace");
      sKeys.put(16, "cityCard");
      sKeys.put(17, "completed");
      sKeys.put(18, "detail");
      sKeys.put(19, "discount");
      sKeys.put(20, "enabled");
      sKeys.put(21, "endDrawable");
      sKeys.put(22, "event");
      sKeys.put(23, "group");
      sKeys.put(24, "htmlContent");
      sKeys.put(25, "humidity");
      sKeys.put(26, "image");
      sKeys.put(27, "imageAdapter");
      sKeys.put(28, "imagesAdapter");
      sKeys.put(29, "information");
      sKeys.put(30, "information_link");
      sKeys.put(31, "item");
      sKeys.put(32, "itemDecoration");
      sKeys.put(33, "itemSpace");
      sKeys.put(34, "lunch");
      sKeys.put(35, "lunchAdapter");
      sKeys.put(36, "menuAdapter");
      sKeys.put(37, "menuItemDecoration");
      sKeys.put(38, "module");
      sKeys.put(39, "moduleData");
      sKeys.put(40, "modulesAdapter");
      sKeys.put(41, "notiAdapter");
      sKeys.put(42, "notification");
      sKeys.put(43, "organization");
      sKeys.put(44, "phone");
      sKeys.put(45, "phoneAdapter");
      sKeys.put(46, "pinnedModulesAdapter");
      sKeys.put(47, "pinnedModulesSpace");
      sKeys.put(48, "place");
      sKeys.put(49, "placeholder");
      sKeys.put(50, "point");
      sKeys.put(51, "problem");
      sKeys.put(52, "problemCategory");
      sKeys.put(53, "progress");
      sKeys.put(54, "progressVisible");
      sKeys.put(55, "publication");
      sKeys.put(56, "question");
      sKeys.put(57, "questionnaire");
      sKeys.put(58, "realFeel");
      sKeys.put(59, "related_link");
      sKeys.put(60, "representative");
      sKeys.put(61, "selected");
      sKeys.put(62, "snippet");
      sKeys.put(63, "startDrawable");
      sKeys.put(64, "statementText");
      sKeys.put(65, "status");
      sKeys.put(66, "street");
      sKeys.put(67, "task");
      sKeys.put(68, "title");
      sKeys.put(69, "titleShown");
      sKeys.put(70, "topLeftModule");
      sKeys.put(71, "topRightModule");
      sKeys.put(72, "trail");
      sKeys.put(73, "url");
      sKeys.put(74, "urlAdapter");
      sKeys.put(75, "urlDecoration");
      sKeys.put(76, "user");
      sKeys.put(77, "userType");
      sKeys.put(78, "utility");
      sKeys.put(79, "utilityMain");
      sKeys.put(80, "utilitySite");
      sKeys.put(81, "video");
      sKeys.put(82, "viewModel");
      sKeys.put(83, "weather");
      // Last index, 84. A new property placed at 85 would also call for a larger capacity to keep
      // it equal to the entry count.
      sKeys.put(84, "windSpeed");
    }
  }

  /**
   * Inverse of the tag strings compared in the switch methods. Each key is the exact tag those
   * methods accept, and each value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to an
   * internal number. Like InnerBrLookup, it is filled on first use, from getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor, an initial capacity of 175 gives a table of 256 buckets and a
     * resize threshold of 192, so the 175 entries fit without a resize. The number is an initial
     * size, not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(175);

    static {
      // Each key repeats the tag literal from the matching switch case. The two must be edited
      // together, or getLayoutId and getDataBinder would disagree about which tag belongs to a
      // layout.
      sKeys.put("layout/activity_add_problem_0", R.layout.activity_add_problem);
      sKeys.put("layout/activity_address_verification_0", R.layout.activity_address_verification);
      sKeys.put("layout/activity_adventure_detail_0", R.layout.activity_adventure_detail);
      sKeys.put("layout/activity_adventure_point_detail_0", R.layout.activity_adventure_point_detail);
      sKeys.put("layout/activity_ar_0", R.layout.activity_ar);
      sKeys.put("layout/activity_article_detail_0", R.layout.activity_article_detail);
      sKeys.put("layout/activity_city_card_detail_0", R.layout.activity_city_card_detail);
      sKeys.put("layout/activity_club_card_qr_scanning_0", R.layout.activity_club_card_qr_scanning);
      sKeys.put("layout/activity_discount_detail_0", R.layout.activity_discount_detail);
      sKeys.put("layout/activity_event_detail_0", R.layout.activity_event_detail);
      sKeys.put("layout/activity_explorer_detail_0", R.layout.activity_explorer_detail);
      sKeys.put("layout/activity_feedback_chat_0", R.layout.activity_feedback_chat);
      sKeys.put("layout/activity_gallery_multi_image_fullscreen_0", R.layout.activity_gallery_multi_image_fullscreen);
      sKeys.put("layout/activity_image_fullscreen_0", R.layout.activity_image_fullscreen);
      sKeys.put("layout/activity_imprint_detail_0", R.layout.activity_imprint_detail);
      sKeys.put("layout/activity_information_detail_0", R.layout.activity_information_detail);
      // Trace: getLayoutId with layout/activity_main_0 returns R.layout.activity_main. Passing
      // that value to getDataBinder gives internal id 17 and block 0.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_main_develop_0", R.layout.activity_main_develop);
      sKeys.put("layout/activity_model_viewer_0", R.layout.activity_model_viewer);
      sKeys.put("layout/activity_multi_image_fullscreen_0", R.layout.activity_multi_image_fullscreen);
      sKeys.put("layout/activity_panorama_0", R.layout.activity_panorama);
      sKeys.put("layout/activity_pdf_0", R.layout.activity_pdf);
      sKeys.put("layout/activity_problem_detail_0", R.layout.activity_problem_detail);
      sKeys.put("layout/activity_public_catering_send_feedback_0", R.layout.activity_public_catering_send_feedback);
      sKeys.put("layout/activity_qr_scanning_0", R.layout.activity_qr_scanning);
      sKeys.put("layout/activity_questionnaire_0", R.layout.activity_questionnaire);
      sKeys.put("layout/activity_representative_detail_0", R.layout.activity_representative_detail);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/activity_start_flat_0", R.layout.activity_start_flat);
      sKeys.put("layout/activity_stream_fullscreen_0", R.layout.activity_stream_fullscreen);
      sKeys.put("layout/activity_utility_notification_detail_0", R.layout.activity_utility_notification_detail);
      sKeys.put("layout/dialog_benchmark_0", R.layout.dialog_benchmark);
      sKeys.put("layout/dialog_report_local_only_0", R.layout.dialog_report_local_only);
      sKeys.put("layout/dialog_vote_module_0", R.layout.dialog_vote_module);
      sKeys.put("layout/fragment_accept_statements_0", R.layout.fragment_accept_statements);
      sKeys.put("layout/fragment_add_problem_camera_0", R.layout.fragment_add_problem_camera);
      sKeys.put("layout/fragment_add_problem_description_0", R.layout.fragment_add_problem_description);
      sKeys.put("layout/fragment_adventure_ar_task_0", R.layout.fragment_adventure_ar_task);
      sKeys.put("layout/fragment_adventure_audio_task_0", R.layout.fragment_adventure_audio_task);
      sKeys.put("layout/fragment_adventure_detail_0", R.layout.fragment_adventure_detail);
      sKeys.put("layout/fragment_adventure_panorama_task_0", R.layout.fragment_adventure_panorama_task);
      sKeys.put("layout/fragment_adventure_point_detail_0", R.layout.fragment_adventure_point_detail);
      sKeys.put("layout/fragment_adventure_point_quiz_0", R.layout.fragment_adventure_point_quiz);
      sKeys.put("layout/fragment_adventure_points_0", R.layout.fragment_adventure_points);
      sKeys.put("layout/fragment_adventure_qr_task_0", R.layout.fragment_adventure_qr_task);
      sKeys.put("layout/fragment_adventure_video_task_0", R.layout.fragment_adventure_video_task);
      sKeys.put("layout/fragment_adventures_0", R.layout.fragment_adventures);
      sKeys.put("layout/fragment_adventures_info_0", R.layout.fragment_adventures_info);
      sKeys.put("layout/fragment_article_category_filter_0", R.layout.fragment_article_category_filter);
      sKeys.put("layout/fragment_articles_0", R.layout.fragment_articles);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_chat_gpt_0", R.layout.fragment_chat_gpt);
      sKeys.put("layout/fragment_choose_problem_category_0", R.layout.fragment_choose_problem_category);
      sKeys.put("layout/fragment_choose_problem_image_0", R.layout.fragment_choose_problem_image);
      sKeys.put("layout/fragment_club_card_0", R.layout.fragment_club_card);
      sKeys.put("layout/fragment_club_card_redeem_0", R.layout.fragment_club_card_redeem);
      sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_dashboard_v2_0", R.layout.fragment_dashboard_v2);
      sKeys.put("layout/fragment_dashboard_v2_develop_0", R.layout.fragment_dashboard_v2_develop);
      sKeys.put("layout/fragment_discount_promo_code_0", R.layout.fragment_discount_promo_code);
      sKeys.put("layout/fragment_discounts_0", R.layout.fragment_discounts);
      sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_events_0", R.layout.fragment_events);
      sKeys.put("layout/fragment_explorer_0", R.layout.fragment_explorer);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_galleries_0", R.layout.fragment_galleries);
      sKeys.put("layout/fragment_gallery_category_filter_0", R.layout.fragment_gallery_category_filter);
      sKeys.put("layout/fragment_help_you_0", R.layout.fragment_help_you);
      sKeys.put("layout/fragment_identify_problem_location_0", R.layout.fragment_identify_problem_location);
      sKeys.put("layout/fragment_information_0", R.layout.fragment_information);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_lunch_deposit_0", R.layout.fragment_lunch_deposit);
      sKeys.put("layout/fragment_mark_problem_location_0", R.layout.fragment_mark_problem_location);
      sKeys.put("layout/fragment_municipality_tv_0", R.layout.fragment_municipality_tv);
      sKeys.put("layout/fragment_near_problems_0", R.layout.fragment_near_problems);
      sKeys.put("layout/fragment_notification_detail_0", R.layout.fragment_notification_detail);
      sKeys.put("layout/fragment_notification_place_0", R.layout.fragment_notification_place);
      sKeys.put("layout/fragment_notification_settings_0", R.layout.fragment_notification_settings);
      sKeys.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
      sKeys.put("layout/fragment_pdf_0", R.layout.fragment_pdf);
      sKeys.put("layout/fragment_policy_detail_0", R.layout.fragment_policy_detail);
      sKeys.put("layout/fragment_privacy_settings_0", R.layout.fragment_privacy_settings);
      sKeys.put("layout/fragment_problems_0", R.layout.fragment_problems);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_public_catering_0", R.layout.fragment_public_catering);
      sKeys.put("layout/fragment_public_catering_feedback_0", R.layout.fragment_public_catering_feedback);
      sKeys.put("layout/fragment_publication_0", R.layout.fragment_publication);
      sKeys.put("layout/fragment_publications_0", R.layout.fragment_publications);
      sKeys.put("layout/fragment_questionnaires_0", R.layout.fragment_questionnaires);
      sKeys.put("layout/fragment_radio_0", R.layout.fragment_radio);
      // The key keeps the 1 of the layout name before the _0 ending.
      sKeys.put("layout/fragment_registration_page_1_0", R.layout.fragment_registration_page_1);
      sKeys.put("layout/fragment_representative_map_0", R.layout.fragment_representative_map);
      sKeys.put("layout/fragment_select_module_0", R.layout.fragment_select_module);
      sKeys.put("layout/fragment_send_feedback_camera_0", R.layout.fragment_send_feedback_camera);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_smart_map_0", R.layout.fragment_smart_map);
      sKeys.put("layout/fragment_smart_map_cluster_0", R.layout.fragment_smart_map_cluster);
      sKeys.put("layout/fragment_smart_map_filter_0", R.layout.fragment_smart_map_filter);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_start_0", R.layout.fragment_start);
      sKeys.put("layout/fragment_statement_detail_0", R.layout.fragment_statement_detail);
      sKeys.put("layout/fragment_statements_settings_0", R.layout.fragment_statements_settings);
      sKeys.put("layout/fragment_sub_information_0", R.layout.fragment_sub_information);
      sKeys.put("layout/fragment_system_settings_0", R.layout.fragment_system_settings);
      sKeys.put("layout/fragment_utility_main_0", R.layout.fragment_utility_main);
      sKeys.put("layout/fragment_utility_notifications_0", R.layout.fragment_utility_notifications);
      sKeys.put("layout/fragment_utility_sites_0", R.layout.fragment_utility_sites);
      sKeys.put("layout/fragment_validate_email_0", R.layout.fragment_validate_email);
      sKeys.put("layout/fragment_web_0", R.layout.fragment_web);
      sKeys.put("layout/fragment_youtube_0", R.layout.fragment_youtube);
      sKeys.put("layout/fragment_youtube_video_0", R.layout.fragment_youtube_video);
      sKeys.put("layout/fragment_youtube_video_dodor_0", R.layout.fragment_youtube_video_dodor);
      sKeys.put("layout/layout_adventure_point_quiz_0", R.layout.layout_adventure_point_quiz);
      sKeys.put("layout/layout_answer_check_box_0", R.layout.layout_answer_check_box);
      sKeys.put("layout/layout_answer_first_page_0", R.layout.layout_answer_first_page);
      sKeys.put("layout/layout_answer_image_check_box_0", R.layout.layout_answer_image_check_box);
      sKeys.put("layout/layout_answer_radio_button_0", R.layout.layout_answer_radio_button);
      sKeys.put("layout/layout_answer_slider_0", R.layout.layout_answer_slider);
      sKeys.put("layout/layout_answer_text_0", R.layout.layout_answer_text);
      sKeys.put("layout/layout_group_page_0", R.layout.layout_group_page);
      sKeys.put("layout/list_item_adventure_0", R.layout.list_item_adventure);
      sKeys.put("layout/list_item_adventure_point_task_0", R.layout.list_item_adventure_point_task);
      sKeys.put("layout/list_item_article_category_0", R.layout.list_item_article_category);
      sKeys.put("layout/list_item_article_category_all_0", R.layout.list_item_article_category_all);
      sKeys.put("layout/list_item_article_even_0", R.layout.list_item_article_even);
      sKeys.put("layout/list_item_article_image_0", R.layout.list_item_article_image);
      sKeys.put("layout/list_item_article_link_0", R.layout.list_item_article_link);
      sKeys.put("layout/list_item_article_more_0", R.layout.list_item_article_more);
      sKeys.put("layout/list_item_article_odd_0", R.layout.list_item_article_odd);
      sKeys.put("layout/list_item_article_questionnaire_0", R.layout.list_item_article_questionnaire);
      sKeys.put("layout/list_item_city_card_0", R.layout.list_item_city_card);
      sKeys.put("layout/list_item_city_card_category_0", R.layout.list_item_city_card_category);
      sKeys.put("layout/list_item_dashboard_0", R.layout.list_item_dashboard);
      sKeys.put("layout/list_item_discount_0", R.layout.list_item_discount);
      sKeys.put("layout/list_item_discount_redeemed_0", R.layout.list_item_discount_redeemed);
      sKeys.put("layout/list_item_event_0", R.layout.list_item_event);
      sKeys.put("layout/list_item_event_document_0", R.layout.list_item_event_document);
      sKeys.put("layout/list_item_fullscreen_image_0", R.layout.list_item_fullscreen_image);
      // The two gallery keys differ only in 1_1 against 1_175. A lookup with
      // layout/list_item_gallery_1_0 would match neither and return 0.
      sKeys.put("layout/list_item_gallery_1_1_0", R.layout.list_item_gallery_1_1);
      sKeys.put("layout/list_item_gallery_1_175_0", R.layout.list_item_gallery_1_175);
      sKeys.put("layout/list_item_gallery_category_0", R.layout.list_item_gallery_category);
      sKeys.put("layout/list_item_help_you_call_0", R.layout.list_item_help_you_call);
      sKeys.put("layout/list_item_help_you_url_0", R.layout.list_item_help_you_url);
      sKeys.put("layout/list_item_information_0", R.layout.list_item_information);
      sKeys.put("layout/list_item_information_link_0", R.layout.list_item_information_link);
      sKeys.put("layout/list_item_lunch_depo_0", R.layout.list_item_lunch_depo);
      sKeys.put("layout/list_item_module_0", R.layout.list_item_module);
      sKeys.put("layout/list_item_noti_0", R.layout.list_item_noti);
      sKeys.put("layout/list_item_noti_address_0", R.layout.list_item_noti_address);
      sKeys.put("layout/list_item_noti_place_0", R.layout.list_item_noti_place);
      sKeys.put("layout/list_item_notification_0", R.layout.list_item_notification);
      sKeys.put("layout/list_item_pinned_module_0", R.layout.list_item_pinned_module);
      sKeys.put("layout/list_item_point_0", R.layout.list_item_point);
      sKeys.put("layout/list_item_problem_0", R.layout.list_item_problem);
      sKeys.put("layout/list_item_problem_category_0", R.layout.list_item_problem_category);
      sKeys.put("layout/list_item_problem_image_0", R.layout.list_item_problem_image);
      sKeys.put("layout/list_item_public_catering_0", R.layout.list_item_public_catering);
      sKeys.put("layout/list_item_publication_0", R.layout.list_item_publication);
      sKeys.put("layout/list_item_publication_even_0", R.layout.list_item_publication_even);
      sKeys.put("layout/list_item_publication_more_0", R.layout.list_item_publication_more);
      sKeys.put("layout/list_item_publication_odd_0", R.layout.list_item_publication_odd);
      sKeys.put("layout/list_item_questionnaire_0", R.layout.list_item_questionnaire);
      sKeys.put("layout/list_item_representative_0", R.layout.list_item_representative);
      sKeys.put("layout/list_item_select_module_0", R.layout.list_item_select_module);
      sKeys.put("layout/list_item_settings_notification_0", R.layout.list_item_settings_notification);
      sKeys.put("layout/list_item_status_log_0", R.layout.list_item_status_log);
      sKeys.put("layout/list_item_status_log_image_0", R.layout.list_item_status_log_image);
      sKeys.put("layout/list_item_user_type_0", R.layout.list_item_user_type);
      sKeys.put("layout/list_item_utility_address_0", R.layout.list_item_utility_address);
      sKeys.put("layout/list_item_utility_main_0", R.layout.list_item_utility_main);
      sKeys.put("layout/list_item_utility_notification_0", R.layout.list_item_utility_notification);
      sKeys.put("layout/list_item_utility_site_0", R.layout.list_item_utility_site);
      sKeys.put("layout/list_item_youtube_0", R.layout.list_item_youtube);
      // Last of the 175 entries. These keys are the same set of tags that the four switch methods
      // accept.
      sKeys.put("layout/list_item_youtube_video_0", R.layout.list_item_youtube_video);
    }
  }
}

/*
 * Turns this module's layout resource ids, and the tag strings found on inflated root views, into
 * the matching data-binding objects. A layout id first passes through INTERNAL_LAYOUT_ID_LOOKUP
 * and becomes a small local constant. The single-view getDataBinder switches on that constant and
 * compares the root view's tag with each resource-folder variant of that layout ("layout",
 * "layout-land", "layout-sw600dp-land") to pick which binding class to build. getLayoutId does the
 * reverse through InnerLayoutIdLookup, turning a tag into a resource id, and convertBrIdToString
 * names binding variable ids through InnerBrLookup. collectDependencies hands back the mappers of
 * three other packages for the data-binding library to consult as well, and every table here is
 * static, filled once and only read afterwards.
 */
package com.pelralia.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.databinding.ActivityAccountManagerBindingImpl;
import com.pelralia.home.databinding.ActivityAccountManagerBindingLandImpl;
import com.pelralia.home.databinding.ActivityAchieveBindingImpl;
import com.pelralia.home.databinding.ActivityAchieveBindingLandImpl;
import com.pelralia.home.databinding.ActivityAchieveBindingSw600dpLandImpl;
import com.pelralia.home.databinding.ActivityAnswerReportBindingImpl;
import com.pelralia.home.databinding.ActivityAnswerReportBindingLandImpl;
import com.pelralia.home.databinding.ActivityAnswerReportBindingSw600dpLandImpl;
import com.pelralia.home.databinding.ActivityChoiceBindingImpl;
import com.pelralia.home.databinding.ActivityChoiceBindingLandImpl;
import com.pelralia.home.databinding.ActivityCommonWebBindingImpl;
import com.pelralia.home.databinding.ActivityCommonWebBindingLandImpl;
import com.pelralia.home.databinding.ActivityCompleteBindingImpl;
import com.pelralia.home.databinding.ActivityCompleteBindingLandImpl;
import com.pelralia.home.databinding.ActivityCompleteBindingSw600dpLandImpl;
import com.pelralia.home.databinding.ActivityCusomerServerBindingImpl;
import com.pelralia.home.databinding.ActivityCusomerServerBindingLandImpl;
import com.pelralia.home.databinding.ActivityDeviceinfoBindingImpl;
import com.pelralia.home.databinding.ActivityDeviceinfoBindingLandImpl;
import com.pelralia.home.databinding.ActivityDialogAddTutorBindingImpl;
import com.pelralia.home.databinding.ActivityDialogAddTutorBindingLandImpl;
import com.pelralia.home.databinding.ActivityGuideVideoBindingImpl;
import com.pelralia.home.databinding.ActivityGuideVideoBindingLandImpl;
import com.pelralia.home.databinding.ActivityHome2BindingImpl;
import com.pelralia.home.databinding.ActivityHome2BindingLandImpl;
import com.pelralia.home.databinding.ActivityHome2BindingSw600dpLandImpl;
import com.pelralia.home.databinding.ActivityImageFullBindingImpl;
import com.pelralia.home.databinding.ActivityImageFullBindingLandImpl;
import com.pelralia.home.databinding.ActivityImageFullBindingSw600dpLandImpl;
import com.pelralia.home.databinding.ActivityLoginPhoneBindingImpl;
import com.pelralia.home.databinding.ActivityLoginPhoneBindingLandImpl;
import com.pelralia.home.databinding.ActivityMineBindingImpl;
import com.pelralia.home.databinding.ActivityMistakeBindingImpl;
import com.pelralia.home.databinding.ActivityMistakeBindingLandImpl;
import com.pelralia.home.databinding.ActivityMistakeBindingSw600dpLandImpl;
import com.pelralia.home.databinding.ActivityModifyBindingImpl;
import com.pelralia.home.databinding.ActivityModifyBindingLandImpl;
import com.pelralia.home.databinding.ActivityModifyBindingSw600dpLandImpl;
import com.pelralia.home.databinding.ActivityMyInfoBindingImpl;
import com.pelralia.home.databinding.ActivityMyInfoBindingLandImpl;
import com.pelralia.home.databinding.ActivityMyInfoBindingSw600dpLandImpl;
import com.pelralia.home.databinding.ActivityMyOrderBindingImpl;
import com.pelralia.home.databinding.ActivityMyOrderBindingLandImpl;
import com.pelralia.home.databinding.ActivityOutlineBindingImpl;
import com.pelralia.home.databinding.ActivityOutlineBindingLandImpl;
import com.pelralia.home.databinding.ActivityOutlineBindingSw600dpLandImpl;
import com.pelralia.home.databinding.ActivityPurchaseBindingImpl;
import com.pelralia.home.databinding.ActivityPurchaseBindingLandImpl;
import com.pelralia.home.databinding.ActivityPurchaseBindingSw600dpLandImpl;
import com.pelralia.home.databinding.ActivityQuestionsListBindingImpl;
import com.pelralia.home.databinding.ActivityQuestionsListBindingLandImpl;
import com.pelralia.home.databinding.ActivityQuestionsListBindingSw600dpLandImpl;
import com.pelralia.home.databinding.ActivityRecordBindingImpl;
import com.pelralia.home.databinding.ActivityRecordBindingLandImpl;
import com.pelralia.home.databinding.ActivityRecordBindingSw600dpLandImpl;
import com.pelralia.home.databinding.ActivityRegisterBindingImpl;
import com.pelralia.home.databinding.ActivityRegisterBindingLandImpl;
import com.pelralia.home.databinding.ActivityRegisterBindingSw600dpLandImpl;
import com.pelralia.home.databinding.ActivityReportBindingImpl;
import com.pelralia.home.databinding.ActivityReportBindingLandImpl;
import com.pelralia.home.databinding.ActivitySettingBindingImpl;
import com.pelralia.home.databinding.ActivitySettingBindingLandImpl;
import com.pelralia.home.databinding.ActivityUnitAchieveBindingImpl;
import com.pelralia.home.databinding.ActivityUnitAchieveBindingLandImpl;
import com.pelralia.home.databinding.ActivityUnitAchieveBindingSw600dpLandImpl;
import com.pelralia.home.databinding.ActivityUnitBindingImpl;
import com.pelralia.home.databinding.ActivityUnitBindingLandImpl;
import com.pelralia.home.databinding.ActivityUnitBindingSw600dpLandImpl;
import com.pelralia.home.databinding.ActivityUnitDataBindingImpl;
import com.pelralia.home.databinding.ActivityUnitDataBindingLandImpl;
import com.pelralia.home.databinding.ActivityUnitDataBindingSw600dpLandImpl;
import com.pelralia.home.databinding.ActivityUnitQuickTestFinishBindingImpl;
import com.pelralia.home.databinding.ActivityUnitQuickTestFinishBindingLandImpl;
import com.pelralia.home.databinding.ActivityUnitQuickTestFinishBindingSw600dpLandImpl;
import com.pelralia.home.databinding.ActivityVideoPlayerBindingImpl;
import com.pelralia.home.databinding.ActivityVideoPlayerBindingLandImpl;
import com.pelralia.home.databinding.BaseTitleBarBindingImpl;
import com.pelralia.home.databinding.BaseTitleBarBindingLandImpl;
import com.pelralia.home.databinding.DialogCustomerServerBindingImpl;
import com.pelralia.home.databinding.DialogCustomerServerBindingLandImpl;
import com.pelralia.home.databinding.DialogInstructionBindingImpl;
import com.pelralia.home.databinding.DialogInstructionBindingLandImpl;
import com.pelralia.home.databinding.DialogUnitQuickPracticeGuideBindingImpl;
import com.pelralia.home.databinding.DialogUnitQuickPracticeGuideBindingLandImpl;
import com.pelralia.home.databinding.DialogUnitQuickPracticeGuideBindingSw600dpLandImpl;
import com.pelralia.home.databinding.FragmentChoiceBindingImpl;
import com.pelralia.home.databinding.FragmentChoiceBindingLandImpl;
import com.pelralia.home.databinding.FragmentChoiceBindingSw600dpLandImpl;
import com.pelralia.home.databinding.ItemInputChoiceBindingImpl;
import com.pelralia.home.databinding.ItemInputChoiceBindingLandImpl;
import com.pelralia.home.databinding.ItemInputChoiceBindingSw600dpLandImpl;
import com.pelralia.home.databinding.ItemKeyboardRowBindingImpl;
import com.pelralia.home.databinding.ItemQuestionsListBindingImpl;
import com.pelralia.home.databinding.ItemQuestionsListBindingLandImpl;
import com.pelralia.home.databinding.ItemUnitQuickTestFailBindingImpl;
import com.pelralia.home.databinding.ItemUnitQuickTestFailBindingLandImpl;
import com.pelralia.home.databinding.ItemUnitQuickTestFailBindingSw600dpLandImpl;
import com.pelralia.home.databinding.LayoutAbilityAnalysisBindingImpl;
import com.pelralia.home.databinding.LayoutAbilityAnalysisBindingLandImpl;
import com.pelralia.home.databinding.ViewAnswerProgressBindingImpl;
import com.pelralia.home.databinding.ViewAnswerProgressBindingLandImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so any number of instances behave the same; each method reads only the
 * static tables and its arguments. For a layout to bind through this class, four places must
 * agree: a LAYOUT_ constant, a put in the static block below, a case in the single-view
 * getDataBinder, and one InnerLayoutIdLookup entry per variant tag that case accepts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The LAYOUT_ constants run from 1 to 41 with no gaps and no zero. Zero must stay unused,
   * because SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads any
   * result that is not greater than zero as a layout this mapper does not handle. A constant of 0
   * would make that layout look unknown, and getDataBinder would return null for it instead of
   * building a binding.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTMANAGER = 1;

  private static final int LAYOUT_ACTIVITYACHIEVE = 2;

  private static final int LAYOUT_ACTIVITYANSWERREPORT = 3;

  private static final int LAYOUT_ACTIVITYCHOICE = 4;

  private static final int LAYOUT_ACTIVITYCOMMONWEB = 5;

  private static final int LAYOUT_ACTIVITYCOMPLETE = 6;

  private static final int LAYOUT_ACTIVITYCUSOMERSERVER = 7;

  private static final int LAYOUT_ACTIVITYDEVICEINFO = 8;

  private static final int LAYOUT_ACTIVITYDIALOGADDTUTOR = 9;

  private static final int LAYOUT_ACTIVITYGUIDEVIDEO = 10;

  private static final int LAYOUT_ACTIVITYHOME2 = 11;

  private static final int LAYOUT_ACTIVITYIMAGEFULL = 12;

  private static final int LAYOUT_ACTIVITYLOGINPHONE = 13;

  private static final int LAYOUT_ACTIVITYMINE = 14;

  private static final int LAYOUT_ACTIVITYMISTAKE = 15;

  private static final int LAYOUT_ACTIVITYMODIFY = 16;

  private static final int LAYOUT_ACTIVITYMYINFO = 17;

  private static final int LAYOUT_ACTIVITYMYORDER = 18;

  private static final int LAYOUT_ACTIVITYOUTLINE = 19;

  private static final int LAYOUT_ACTIVITYPURCHASE = 20;

  private static final int LAYOUT_ACTIVITYQUESTIONSLIST = 21;

  private static final int LAYOUT_ACTIVITYRECORD = 22;

  private static final int LAYOUT_ACTIVITYREGISTER = 23;

  private static final int LAYOUT_ACTIVITYREPORT = 24;

  private static final int LAYOUT_ACTIVITYSETTING = 25;

  private static final int LAYOUT_ACTIVITYUNIT = 26;

  private static final int LAYOUT_ACTIVITYUNITACHIEVE = 27;

  private static final int LAYOUT_ACTIVITYUNITDATA = 28;

  private static final int LAYOUT_ACTIVITYUNITQUICKTESTFINISH = 29;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 30;

  private static final int LAYOUT_BASETITLEBAR = 31;

  private static final int LAYOUT_DIALOGCUSTOMERSERVER = 32;

  private static final int LAYOUT_DIALOGINSTRUCTION = 33;

  private static final int LAYOUT_DIALOGUNITQUICKPRACTICEGUIDE = 34;

  private static final int LAYOUT_FRAGMENTCHOICE = 35;

  private static final int LAYOUT_ITEMINPUTCHOICE = 36;

  private static final int LAYOUT_ITEMKEYBOARDROW = 37;

  private static final int LAYOUT_ITEMQUESTIONSLIST = 38;

  private static final int LAYOUT_ITEMUNITQUICKTESTFAIL = 39;

  private static final int LAYOUT_LAYOUTABILITYANALYSIS = 40;

  /**
   * This is the highest constant, so it equals the number of layouts this mapper handles and the
   * capacity given to INTERNAL_LAYOUT_ID_LOOKUP just below.
   */
  private static final int LAYOUT_VIEWANSWERPROGRESS = 41;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above. The table lets the
   * switch in getDataBinder use small constant labels instead of resource ids. The capacity of 41
   * matches the 41 puts in the static block, so the array is sized for every entry from the start.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Each of the 41 layouts is put exactly once, and no two layouts share a LAYOUT_ value, so the
    // switch reaches exactly one case per layout. The puts are keyed by resource id, not by tag,
    // so a layout with three folder variants still needs only one entry here; the variants are
    // sorted out later by comparing tags.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_account_manager, LAYOUT_ACTIVITYACCOUNTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_achieve, LAYOUT_ACTIVITYACHIEVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_answer_report, LAYOUT_ACTIVITYANSWERREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_choice, LAYOUT_ACTIVITYCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_common_web, LAYOUT_ACTIVITYCOMMONWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_complete, LAYOUT_ACTIVITYCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_cusomer_server, LAYOUT_ACTIVITYCUSOMERSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_deviceinfo, LAYOUT_ACTIVITYDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_dialog_add_tutor, LAYOUT_ACTIVITYDIALOGADDTUTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_guide_video, LAYOUT_ACTIVITYGUIDEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_home2, LAYOUT_ACTIVITYHOME2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_image_full, LAYOUT_ACTIVITYIMAGEFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_login_phone, LAYOUT_ACTIVITYLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_mine, LAYOUT_ACTIVITYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_mistake, LAYOUT_ACTIVITYMISTAKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_modify, LAYOUT_ACTIVITYMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_my_info, LAYOUT_ACTIVITYMYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_my_order, LAYOUT_ACTIVITYMYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_outline, LAYOUT_ACTIVITYOUTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_purchase, LAYOUT_ACTIVITYPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_questions_list, LAYOUT_ACTIVITYQUESTIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_unit, LAYOUT_ACTIVITYUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_unit_achieve, LAYOUT_ACTIVITYUNITACHIEVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_unit_data, LAYOUT_ACTIVITYUNITDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_unit_quick_test_finish, LAYOUT_ACTIVITYUNITQUICKTESTFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.base_title_bar, LAYOUT_BASETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.dialog_customer_server, LAYOUT_DIALOGCUSTOMERSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.dialog_instruction, LAYOUT_DIALOGINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.dialog_unit_quick_practice_guide, LAYOUT_DIALOGUNITQUICKPRACTICEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.fragment_choice, LAYOUT_FRAGMENTCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.item_input_choice, LAYOUT_ITEMINPUTCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.item_keyboard_row, LAYOUT_ITEMKEYBOARDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.item_questions_list, LAYOUT_ITEMQUESTIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.item_unit_quick_test_fail, LAYOUT_ITEMUNITQUICKTESTFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.layout_ability_analysis, LAYOUT_LAYOUTABILITYANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.home.R.layout.view_answer_progress, LAYOUT_VIEWANSWERPROGRESS);
  }

  /**
   * Entry point for a layout whose inflated result has one root view. When layoutId belongs to
   * this module, the method returns a new binding for that view or throws; for any other layout id
   * it returns null. Example: layoutId R.layout.activity_achieve looks up to 2
   * (LAYOUT_ACTIVITYACHIEVE). If the root's tag is "layout-sw600dp-land/activity_achieve_0", the
   * first two comparisons fail, the third matches, and an ActivityAchieveBindingSw600dpLandImpl is
   * built over component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id not put in the static block gives 0 here, because that is the default
    // SparseIntArray.get returns for a missing key. Layouts owned by the mappers listed in
    // collectDependencies come out as 0 in this way.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local id leads into the tag check and switch; 0 skips straight to the final
    // return null, so unknown layouts neither throw nor build a binding.
    if(localizedLayoutId > 0) {
      // The tag tells which resource folder the root view was inflated from. It is read only after
      // the layout is known to be this module's, so views from other layouts may lack a tag
      // without causing an error here.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to any variant, so the method fails
      // at once with a RuntimeException instead of going on to build a binding. This check runs
      // before the switch, so no case ever sees a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 41 LAYOUT_ constants has its own case, and every case ends in a throw, so once
      // a positive local id gets here the method either returns a binding or throws; it never
      // falls out of the switch.
      switch(localizedLayoutId) {
        // activity_account_manager has two variants, land and default, and no sw600dp-land one. A
        // tag of "layout-sw600dp-land/activity_account_manager_0" therefore passes both checks
        // without a match and reaches the throw.
        case  LAYOUT_ACTIVITYACCOUNTMANAGER: {
          // The tag is passed as the argument to equals on the string literal, so a tag that is
          // not a String simply compares false and ends at the throw instead of failing with a
          // cast error. Each literal names a different folder, so at most one comparison in a case
          // can succeed, and the order of the checks does not change the result.
          if ("layout-land/activity_account_manager_0".equals(tag)) {
            return new ActivityAccountManagerBindingLandImpl(component, view);
          }
          if ("layout/activity_account_manager_0".equals(tag)) {
            return new ActivityAccountManagerBindingImpl(component, view);
          }
          // Reached when the layout is known but the tag names a folder variant this case has no
          // binding class for; the message includes the received tag to show which variant was
          // asked for.
          throw new IllegalArgumentException("The tag for activity_account_manager is invalid. Received: " + tag);
        }
        // activity_achieve is one of the layouts with three variants: land, default and
        // sw600dp-land. Each accepted tag has its own binding class, and each class is built with
        // the same two arguments, the component and the root view.
        case  LAYOUT_ACTIVITYACHIEVE: {
          if ("layout-land/activity_achieve_0".equals(tag)) {
            return new ActivityAchieveBindingLandImpl(component, view);
          }
          if ("layout/activity_achieve_0".equals(tag)) {
            return new ActivityAchieveBindingImpl(component, view);
          }
          // The sw600dp-land variant gets its own binding class, separate from the plain land one.
          // The two folders are told apart only by this tag string, not by anything measured on
          // the view.
          if ("layout-sw600dp-land/activity_achieve_0".equals(tag)) {
            return new ActivityAchieveBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_achieve is invalid. Received: " + tag);
        }
        // The checks here are written in a different order from activity_achieve (default,
        // sw600dp-land, land). Because each tag can equal only one literal, that order has no
        // effect on which binding is returned.
        case  LAYOUT_ACTIVITYANSWERREPORT: {
          if ("layout/activity_answer_report_0".equals(tag)) {
            return new ActivityAnswerReportBindingImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_answer_report_0".equals(tag)) {
            return new ActivityAnswerReportBindingSw600dpLandImpl(component, view);
          }
          if ("layout-land/activity_answer_report_0".equals(tag)) {
            return new ActivityAnswerReportBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOICE: {
          if ("layout/activity_choice_0".equals(tag)) {
            return new ActivityChoiceBindingImpl(component, view);
          }
          if ("layout-land/activity_choice_0".equals(tag)) {
            return new ActivityChoiceBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONWEB: {
          if ("layout/activity_common_web_0".equals(tag)) {
            return new ActivityCommonWebBindingImpl(component, view);
          }
          if ("layout-land/activity_common_web_0".equals(tag)) {
            return new ActivityCommonWebBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLETE: {
          if ("layout-land/activity_complete_0".equals(tag)) {
            return new ActivityCompleteBindingLandImpl(component, view);
          }
          if ("layout/activity_complete_0".equals(tag)) {
            return new ActivityCompleteBindingImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_complete_0".equals(tag)) {
            return new ActivityCompleteBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSOMERSERVER: {
          if ("layout/activity_cusomer_server_0".equals(tag)) {
            return new ActivityCusomerServerBindingImpl(component, view);
          }
          if ("layout-land/activity_cusomer_server_0".equals(tag)) {
            return new ActivityCusomerServerBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cusomer_server is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEINFO: {
          if ("layout-land/activity_deviceinfo_0".equals(tag)) {
            return new ActivityDeviceinfoBindingLandImpl(component, view);
          }
          if ("layout/activity_deviceinfo_0".equals(tag)) {
            return new ActivityDeviceinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deviceinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIALOGADDTUTOR: {
          if ("layout-land/activity_dialog_add_tutor_0".equals(tag)) {
            return new ActivityDialogAddTutorBindingLandImpl(component, view);
          }
          if ("layout/activity_dialog_add_tutor_0".equals(tag)) {
            return new ActivityDialogAddTutorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dialog_add_tutor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDEVIDEO: {
          if ("layout/activity_guide_video_0".equals(tag)) {
            return new ActivityGuideVideoBindingImpl(component, view);
          }
          if ("layout-land/activity_guide_video_0".equals(tag)) {
            return new ActivityGuideVideoBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide_video is invalid. Received: " + tag);
        }
        // activity_home2 tests the sw600dp-land tag first. The mapping from tag to class is the
        // same as in the other three-variant cases; only the order of the comparisons differs.
        case  LAYOUT_ACTIVITYHOME2: {
          if ("layout-sw600dp-land/activity_home2_0".equals(tag)) {
            return new ActivityHome2BindingSw600dpLandImpl(component, view);
          }
          if ("layout/activity_home2_0".equals(tag)) {
            return new ActivityHome2BindingImpl(component, view);
          }
          if ("layout-land/activity_home2_0".equals(tag)) {
            return new ActivityHome2BindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEFULL: {
          if ("layout-land/activity_image_full_0".equals(tag)) {
            return new ActivityImageFullBindingLandImpl(component, view);
          }
          if ("layout/activity_image_full_0".equals(tag)) {
            return new ActivityImageFullBindingImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_image_full_0".equals(tag)) {
            return new ActivityImageFullBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_full is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPHONE: {
          if ("layout/activity_login_phone_0".equals(tag)) {
            return new ActivityLoginPhoneBindingImpl(component, view);
          }
          if ("layout-land/activity_login_phone_0".equals(tag)) {
            return new ActivityLoginPhoneBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_phone is invalid. Received: " + tag);
        }
        // activity_mine accepts a single tag, the layout-land one, and builds
        // ActivityMineBindingImpl for it. Any other tag, including "layout/activity_mine_0",
        // reaches the throw. InnerLayoutIdLookup likewise holds only the land key for this layout,
        // so the two tables agree.
        case  LAYOUT_ACTIVITYMINE: {
          if ("layout-land/activity_mine_0".equals(tag)) {
            return new ActivityMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
        }
        // activity_mistake and most of the cases from here to LAYOUT_UNITQUICKTESTFINISH have
        // three variants. Adding a new folder variant to any of them needs a new comparison here
        // and a matching key in InnerLayoutIdLookup, or views inflated from that folder will
        // throw.
        case  LAYOUT_ACTIVITYMISTAKE: {
          if ("layout-sw600dp-land/activity_mistake_0".equals(tag)) {
            return new ActivityMistakeBindingSw600dpLandImpl(component, view);
          }
          if ("layout-land/activity_mistake_0".equals(tag)) {
            return new ActivityMistakeBindingLandImpl(component, view);
          }
          if ("layout/activity_mistake_0".equals(tag)) {
            return new ActivityMistakeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mistake is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFY: {
          if ("layout/activity_modify_0".equals(tag)) {
            return new ActivityModifyBindingImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_modify_0".equals(tag)) {
            return new ActivityModifyBindingSw600dpLandImpl(component, view);
          }
          if ("layout-land/activity_modify_0".equals(tag)) {
            return new ActivityModifyBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYINFO: {
          if ("layout-land/activity_my_info_0".equals(tag)) {
            return new ActivityMyInfoBindingLandImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_my_info_0".equals(tag)) {
            return new ActivityMyInfoBindingSw600dpLandImpl(component, view);
          }
          if ("layout/activity_my_info_0".equals(tag)) {
            return new ActivityMyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYORDER: {
          if ("layout-land/activity_my_order_0".equals(tag)) {
            return new ActivityMyOrderBindingLandImpl(component, view);
          }
          if ("layout/activity_my_order_0".equals(tag)) {
            return new ActivityMyOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOUTLINE: {
          if ("layout/activity_outline_0".equals(tag)) {
            return new ActivityOutlineBindingImpl(component, view);
          }
          if ("layout-land/activity_outline_0".equals(tag)) {
            return new ActivityOutlineBindingLandImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_outline_0".equals(tag)) {
            return new ActivityOutlineBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_outline is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPURCHASE: {
          if ("layout-land/activity_purchase_0".equals(tag)) {
            return new ActivityPurchaseBindingLandImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_purchase_0".equals(tag)) {
            return new ActivityPurchaseBindingSw600dpLandImpl(component, view);
          }
          if ("layout/activity_purchase_0".equals(tag)) {
            return new ActivityPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONSLIST: {
          if ("layout/activity_questions_list_0".equals(tag)) {
            return new ActivityQuestionsListBindingImpl(component, view);
          }
          if ("layout-land/activity_questions_list_0".equals(tag)) {
            return new ActivityQuestionsListBindingLandImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_questions_list_0".equals(tag)) {
            return new ActivityQuestionsListBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_questions_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORD: {
          if ("layout-land/activity_record_0".equals(tag)) {
            return new ActivityRecordBindingLandImpl(component, view);
          }
          if ("layout/activity_record_0".equals(tag)) {
            return new ActivityRecordBindingImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_record_0".equals(tag)) {
            return new ActivityRecordBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout-sw600dp-land/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingSw600dpLandImpl(component, view);
          }
          if ("layout-land/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingLandImpl(component, view);
          }
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout-land/activity_report_0".equals(tag)) {
            return new ActivityReportBindingLandImpl(component, view);
          }
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          if ("layout-land/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNIT: {
          if ("layout-sw600dp-land/activity_unit_0".equals(tag)) {
            return new ActivityUnitBindingSw600dpLandImpl(component, view);
          }
          if ("layout-land/activity_unit_0".equals(tag)) {
            return new ActivityUnitBindingLandImpl(component, view);
          }
          if ("layout/activity_unit_0".equals(tag)) {
            return new ActivityUnitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNITACHIEVE: {
          if ("layout-sw600dp-land/activity_unit_achieve_0".equals(tag)) {
            return new ActivityUnitAchieveBindingSw600dpLandImpl(component, view);
          }
          if ("layout-land/activity_unit_achieve_0".equals(tag)) {
            return new ActivityUnitAchieveBindingLandImpl(component, view);
          }
          if ("layout/activity_unit_achieve_0".equals(tag)) {
            return new ActivityUnitAchieveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unit_achieve is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNITDATA: {
          if ("layout-land/activity_unit_data_0".equals(tag)) {
            return new ActivityUnitDataBindingLandImpl(component, view);
          }
          if ("layout/activity_unit_data_0".equals(tag)) {
            return new ActivityUnitDataBindingImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_unit_data_0".equals(tag)) {
            return new ActivityUnitDataBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unit_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNITQUICKTESTFINISH: {
          if ("layout/activity_unit_quick_test_finish_0".equals(tag)) {
            return new ActivityUnitQuickTestFinishBindingImpl(component, view);
          }
          if ("layout-land/activity_unit_quick_test_finish_0".equals(tag)) {
            return new ActivityUnitQuickTestFinishBindingLandImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_unit_quick_test_finish_0".equals(tag)) {
            return new ActivityUnitQuickTestFinishBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unit_quick_test_finish is invalid. Received: " + tag);
        }
        // activity_video_player has only default and land variants, so on a sw600dp-land
        // configuration its root view is expected to carry one of those two tags; a sw600dp-land
        // tag would throw.
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          if ("layout-land/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        // base_title_bar and the two dialog layouts that follow have two variants each, land and
        // default; the same exact-match rule and final throw apply.
        case  LAYOUT_BASETITLEBAR: {
          if ("layout/base_title_bar_0".equals(tag)) {
            return new BaseTitleBarBindingImpl(component, view);
          }
          if ("layout-land/base_title_bar_0".equals(tag)) {
            return new BaseTitleBarBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOMERSERVER: {
          if ("layout-land/dialog_customer_server_0".equals(tag)) {
            return new DialogCustomerServerBindingLandImpl(component, view);
          }
          if ("layout/dialog_customer_server_0".equals(tag)) {
            return new DialogCustomerServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_customer_server is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINSTRUCTION: {
          if ("layout-land/dialog_instruction_0".equals(tag)) {
            return new DialogInstructionBindingLandImpl(component, view);
          }
          if ("layout/dialog_instruction_0".equals(tag)) {
            return new DialogInstructionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_instruction is invalid. Received: " + tag);
        }
        // dialog_unit_quick_practice_guide is the only dialog layout here with a sw600dp-land
        // variant and a third binding class for it.
        case  LAYOUT_DIALOGUNITQUICKPRACTICEGUIDE: {
          if ("layout-land/dialog_unit_quick_practice_guide_0".equals(tag)) {
            return new DialogUnitQuickPracticeGuideBindingLandImpl(component, view);
          }
          if ("layout/dialog_unit_quick_practice_guide_0".equals(tag)) {
            return new DialogUnitQuickPracticeGuideBindingImpl(component, view);
          }
          if ("layout-sw600dp-land/dialog_unit_quick_practice_guide_0".equals(tag)) {
            return new DialogUnitQuickPracticeGuideBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unit_quick_practice_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOICE: {
          if ("layout/fragment_choice_0".equals(tag)) {
            return new FragmentChoiceBindingImpl(component, view);
          }
          if ("layout-land/fragment_choice_0".equals(tag)) {
            return new FragmentChoiceBindingLandImpl(component, view);
          }
          if ("layout-sw600dp-land/fragment_choice_0".equals(tag)) {
            return new FragmentChoiceBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINPUTCHOICE: {
          if ("layout/item_input_choice_0".equals(tag)) {
            return new ItemInputChoiceBindingImpl(component, view);
          }
          if ("layout-land/item_input_choice_0".equals(tag)) {
            return new ItemInputChoiceBindingLandImpl(component, view);
          }
          if ("layout-sw600dp-land/item_input_choice_0".equals(tag)) {
            return new ItemInputChoiceBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_input_choice is invalid. Received: " + tag);
        }
        // item_keyboard_row accepts only the default tag. A land or sw600dp-land tag on its root
        // view leads to the throw, since this case holds no other binding classes.
        case  LAYOUT_ITEMKEYBOARDROW: {
          if ("layout/item_keyboard_row_0".equals(tag)) {
            return new ItemKeyboardRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_keyboard_row is invalid. Received: " + tag);
        }
        // item_questions_list has land and default variants only, and checks the land tag first.
        case  LAYOUT_ITEMQUESTIONSLIST: {
          if ("layout-land/item_questions_list_0".equals(tag)) {
            return new ItemQuestionsListBindingLandImpl(component, view);
          }
          if ("layout/item_questions_list_0".equals(tag)) {
            return new ItemQuestionsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_questions_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUNITQUICKTESTFAIL: {
          if ("layout/item_unit_quick_test_fail_0".equals(tag)) {
            return new ItemUnitQuickTestFailBindingImpl(component, view);
          }
          if ("layout-land/item_unit_quick_test_fail_0".equals(tag)) {
            return new ItemUnitQuickTestFailBindingLandImpl(component, view);
          }
          if ("layout-sw600dp-land/item_unit_quick_test_fail_0".equals(tag)) {
            return new ItemUnitQuickTestFailBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_unit_quick_test_fail is invalid. Received: " + tag);
        }
        // layout_ability_analysis and view_answer_progress, the last two cases, each accept only
        // default and land tags.
        case  LAYOUT_LAYOUTABILITYANALYSIS: {
          if ("layout/layout_ability_analysis_0".equals(tag)) {
            return new LayoutAbilityAnalysisBindingImpl(component, view);
          }
          if ("layout-land/layout_ability_analysis_0".equals(tag)) {
            return new LayoutAbilityAnalysisBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ability_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWANSWERPROGRESS: {
          if ("layout/view_answer_progress_0".equals(tag)) {
            return new ViewAnswerProgressBindingImpl(component, view);
          }
          if ("layout-land/view_answer_progress_0".equals(tag)) {
            return new ViewAnswerProgressBindingLandImpl(component, view);
          }
          // Last case in the switch; like the rest, it throws rather than falling out, so the
          // return null below is reached only from the localizedLayoutId check.
          throw new IllegalArgumentException("The tag for view_answer_progress is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId was not found in INTERNAL_LAYOUT_ID_LOOKUP; every known layout
    // either returns a binding from its case or throws.
    return null;
  }

  /**
   * Overload for an inflated layout with several root views. It reads the tag from the first view
   * only. Its switch has no cases, so after the tag check every call returns null, whatever
   * layoutId is given.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is read only when at least
    // one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: an unknown resource id gives 0 and skips to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] supplies the tag; the tags of later views are not read. A known layout with
      // an untagged first view still throws below, even though nothing would be built.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout in this module is listed here, so a known layout with a tagged first view passes
      // through the switch and reaches return null.
      switch(localizedLayoutId) {
      }
    }
    // Returned for a null or empty array, for an unknown layout, and for every known layout that
    // passes the tag check.
    return null;
  }

  /**
   * Turns a root-view tag back into its R.layout id. Several tags map to the same id. Example:
   * both "layout-land/activity_achieve_0" and "layout-sw600dp-land/activity_achieve_0" return
   * R.layout.activity_achieve. An unknown tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, before the map is touched, so it never reaches
    // InnerLayoutIdLookup or causes that class to be loaded.
    if (tag == null) {
      return 0;
    }
    // The first call to this line loads InnerLayoutIdLookup and runs its static block, so the
    // 101-entry map is built only when a tag is first resolved. HashMap.get returns null for a tag
    // it does not hold.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so an unknown tag returns 0 instead of throwing a
    // NullPointerException. Like the 0 from INTERNAL_LAYOUT_ID_LOOKUP, 0 here means the tag does
    // not belong to this mapper.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id using InnerBrLookup: 0 gives "_all" and 1 gives "viewModel". Any
   * other id, negative ones included, gives null because SparseArray.get returns null for missing
   * keys, and the value is returned without a check.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // First use loads InnerBrLookup and fills its two entries; later calls only read the array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one depends on. Each call builds a new list and new mapper instances;
   * nothing is cached on this object.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds below, so the list starts at its final size.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The mapper from the androidx.databinding.library.baseAdapters package, part of the
    // data-binding library itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper from the com.drake.brv package, a library this module uses.
    result.add(new com.drake.brv.DataBinderMapperImpl());
    // The mapper from the com.pelralia.common package. Layout ids that get 0 from
    // INTERNAL_LAYOUT_ID_LOOKUP in this class can be answered by one of these three mappers
    // instead.
    result.add(new com.pelralia.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so the table is built when convertBrIdToString first reads sKeys, not when
   * DataBinderMapperImpl itself is loaded; Java runs a class's static initializer on first use.
   */
  private static class InnerBrLookup {
    /**
     * Keys are binding variable ids and values their names; the capacity of 2 matches the two puts
     * below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is named "_all"; this table only stores names and does not use the entry in any other
      // way.
      sKeys.put(0, "_all");
      // Id 1 is named "viewModel", the only other variable id known to this mapper.
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * A second holder, kept apart so the larger tag map is built only when getLayoutId first needs
   * it. Each key must match, letter for letter, one of the tag literals compared in the
   * single-view getDataBinder; a key missing here, or spelled differently from the switch, makes
   * getLayoutId return 0 for a tag that getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The map holds 101 keys, one per accepted tag: 21 layouts with three variants, 18 with two
     * and 2 with one (63 + 36 + 2 = 101). The constructor argument is that same count.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(101);

    static {
      // Every key has the form folder/name_0, and all variants of one layout map to the same
      // R.layout id. Here the land and default tags of activity_account_manager both map to
      // R.layout.activity_account_manager.
      sKeys.put("layout-land/activity_account_manager_0", com.pelralia.home.R.layout.activity_account_manager);
      sKeys.put("layout/activity_account_manager_0", com.pelralia.home.R.layout.activity_account_manager);
      sKeys.put("layout-land/activity_achieve_0", com.pelralia.home.R.layout.activity_achieve);
      sKeys.put("layout/activity_achieve_0", com.pelralia.home.R.layout.activity_achieve);
      sKeys.put("layout-sw600dp-land/activity_achieve_0", com.pelralia.home.R.layout.activity_achieve);
      sKeys.put("layout/activity_answer_report_0", com.pelralia.home.R.layout.activity_answer_report);
      sKeys.put("layout-sw600dp-land/activity_answer_report_0", com.pelralia.home.R.layout.activity_answer_report);
      sKeys.put("layout-land/activity_answer_report_0", com.pelralia.home.R.layout.activity_answer_report);
      sKeys.put("layout/activity_choice_0", com.pelralia.home.R.layout.activity_choice);
      sKeys.put("layout-land/activity_choice_0", com.pelralia.home.R.layout.activity_choice);
      sKeys.put("layout/activity_common_web_0", com.pelralia.home.R.layout.activity_common_web);
      sKeys.put("layout-land/activity_common_web_0", com.pelralia.home.R.layout.activity_common_web);
      sKeys.put("layout-land/activity_complete_0", com.pelralia.home.R.layout.activity_complete);
      sKeys.put("layout/activity_complete_0", com.pelralia.home.R.layout.activity_complete);
      sKeys.put("layout-sw600dp-land/activity_complete_0", com.pelralia.home.R.layout.activity_complete);
      sKeys.put("layout/activity_cusomer_server_0", com.pelralia.home.R.layout.activity_cusomer_server);
      sKeys.put("layout-land/activity_cusomer_server_0", com.pelralia.home.R.layout.activity_cusomer_server);
      sKeys.put("layout-land/activity_deviceinfo_0", com.pelralia.home.R.layout.activity_deviceinfo);
      sKeys.put("layout/activity_deviceinfo_0", com.pelralia.home.R.layout.activity_deviceinfo);
      sKeys.put("layout-land/activity_dialog_add_tutor_0", com.pelralia.home.R.layout.activity_dialog_add_tutor);
      sKeys.put("layout/activity_dialog_add_tutor_0", com.pelralia.home.R.layout.activity_dialog_add_tutor);
      sKeys.put("layout/activity_guide_video_0", com.pelralia.home.R.layout.activity_guide_video);
      sKeys.put("layout-land/activity_guide_video_0", com.pelralia.home.R.layout.activity_guide_video);
      sKeys.put("layout-sw600dp-land/activity_home2_0", com.pelralia.home.R.layout.activity_home2);
      sKeys.put("layout/activity_home2_0", com.pelralia.home.R.layout.activity_home2);
      sKeys.put("layout-land/activity_home2_0", com.pelralia.home.R.layout.activity_home2);
      sKeys.put("layout-land/activity_image_full_0", com.pelralia.home.R.layout.activity_image_full);
      sKeys.put("layout/activity_image_full_0", com.pelralia.home.R.layout.activity_image_full);
      sKeys.put("layout-sw600dp-land/activity_image_full_0", com.pelralia.home.R.layout.activity_image_full);
      sKeys.put("layout/activity_login_phone_0", com.pelralia.home.R.layout.activity_login_phone);
      sKeys.put("layout-land/activity_login_phone_0", com.pelralia.home.R.layout.activity_login_phone);
      // activity_mine has only this land key, matching the single tag its switch case accepts;
      // "layout/activity_mine_0" is not in the map and returns 0 from getLayoutId.
      sKeys.put("layout-land/activity_mine_0", com.pelralia.home.R.layout.activity_mine);
      sKeys.put("layout-sw600dp-land/activity_mistake_0", com.pelralia.home.R.layout.activity_mistake);
      sKeys.put("layout-land/activity_mistake_0", com.pelralia.home.R.layout.activity_mistake);
      sKeys.put("layout/activity_mistake_0", com.pelralia.home.R.layout.activity_mistake);
      sKeys.put("layout/activity_modify_0", com.pelralia.home.R.layout.activity_modify);
      sKeys.put("layout-sw600dp-land/activity_modify_0", com.pelralia.home.R.layout.activity_modify);
      sKeys.put("layout-land/activity_modify_0", com.pelralia.home.R.layout.activity_modify);
      sKeys.put("layout-land/activity_my_info_0", com.pelralia.home.R.layout.activity_my_info);
      sKeys.put("layout-sw600dp-land/activity_my_info_0", com.pelralia.home.R.layout.activity_my_info);
      sKeys.put("layout/activity_my_info_0", com.pelralia.home.R.layout.activity_my_info);
      sKeys.put("layout-land/activity_my_order_0", com.pelralia.home.R.layout.activity_my_order);
      sKeys.put("layout/activity_my_order_0", com.pelralia.home.R.layout.activity_my_order);
      sKeys.put("layout/activity_outline_0", com.pelralia.home.R.layout.activity_outline);
      sKeys.put("layout-land/activity_outline_0", com.pelralia.home.R.layout.activity_outline);
      sKeys.put("layout-sw600dp-land/activity_outline_0", com.pelralia.home.R.layout.activity_outline);
      sKeys.put("layout-land/activity_purchase_0", com.pelralia.home.R.layout.activity_purchase);
      sKeys.put("layout-sw600dp-land/activity_purchase_0", com.pelralia.home.R.layout.activity_purchase);
      sKeys.put("layout/activity_purchase_0", com.pelralia.home.R.layout.activity_purchase);
      sKeys.put("layout/activity_questions_list_0", com.pelralia.home.R.layout.activity_questions_list);
      sKeys.put("layout-land/activity_questions_list_0", com.pelralia.home.R.layout.activity_questions_list);
      sKeys.put("layout-sw600dp-land/activity_questions_list_0", com.pelralia.home.R.layout.activity_questions_list);
      sKeys.put("layout-land/activity_record_0", com.pelralia.home.R.layout.activity_record);
      sKeys.put("layout/activity_record_0", com.pelralia.home.R.layout.activity_record);
      sKeys.put("layout-sw600dp-land/activity_record_0", com.pelralia.home.R.layout.activity_record);
      sKeys.put("layout-sw600dp-land/activity_register_0", com.pelralia.home.R.layout.activity_register);
      sKeys.put("layout-land/activity_register_0", com.pelralia.home.R.layout.activity_register);
      sKeys.put("layout/activity_register_0", com.pelralia.home.R.layout.activity_register);
      sKeys.put("layout-land/activity_report_0", com.pelralia.home.R.layout.activity_report);
      sKeys.put("layout/activity_report_0", com.pelralia.home.R.layout.activity_report);
      sKeys.put("layout/activity_setting_0", com.pelralia.home.R.layout.activity_setting);
      sKeys.put("layout-land/activity_setting_0", com.pelralia.home.R.layout.activity_setting);
      sKeys.put("layout-sw600dp-land/activity_unit_0", com.pelralia.home.R.layout.activity_unit);
      sKeys.put("layout-land/activity_unit_0", com.pelralia.home.R.layout.activity_unit);
      sKeys.put("layout/activity_unit_0", com.pelralia.home.R.layout.activity_unit);
      sKeys.put("layout-sw600dp-land/activity_unit_achieve_0", com.pelralia.home.R.layout.activity_unit_achieve);
      sKeys.put("layout-land/activity_unit_achieve_0", com.pelralia.home.R.layout.activity_unit_achieve);
      sKeys.put("layout/activity_unit_achieve_0", com.pelralia.home.R.layout.activity_unit_achieve);
      sKeys.put("layout-land/activity_unit_data_0", com.pelralia.home.R.layout.activity_unit_data);
      sKeys.put("layout/activity_unit_data_0", com.pelralia.home.R.layout.activity_unit_data);
      sKeys.put("layout-sw600dp-land/activity_unit_data_0", com.pelralia.home.R.layout.activity_unit_data);
      sKeys.put("layout/activity_unit_quick_test_finish_0", com.pelralia.home.R.layout.activity_unit_quick_test_finish);
      sKeys.put("layout-land/activity_unit_quick_test_finish_0", com.pelralia.home.R.layout.activity_unit_quick_test_finish);
      sKeys.put("layout-sw600dp-land/activity_unit_quick_test_finish_0", com.pelralia.home.R.layout.activity_unit_quick_test_finish);
      sKeys.put("layout/activity_video_player_0", com.pelralia.home.R.layout.activity_video_player);
      sKeys.put("layout-land/activity_video_player_0", com.pelralia.home.R.layout.activity_video_player);
      sKeys.put("layout/base_title_bar_0", com.pelralia.home.R.layout.base_title_bar);
      sKeys.put("layout-land/base_title_bar_0", com.pelralia.home.R.layout.base_title_bar);
      sKeys.put("layout-land/dialog_customer_server_0", com.pelralia.home.R.layout.dialog_customer_server);
      sKeys.put("layout/dialog_customer_server_0", com.pelralia.home.R.layout.dialog_customer_server);
      sKeys.put("layout-land/dialog_instruction_0", com.pelralia.home.R.layout.dialog_instruction);
      sKeys.put("layout/dialog_instruction_0", com.pelralia.home.R.layout.dialog_instruction);
      sKeys.put("layout-land/dialog_unit_quick_practice_guide_0", com.pelralia.home.R.layout.dialog_unit_quick_practice_guide);
      sKeys.put("layout/dialog_unit_quick_practice_guide_0", com.pelralia.home.R.layout.dialog_unit_quick_practice_guide);
      sKeys.put("layout-sw600dp-land/dialog_unit_quick_practice_guide_0", com.pelralia.home.R.layout.dialog_unit_quick_practice_guide);
      sKeys.put("layout/fragment_choice_0", com.pelralia.home.R.layout.fragment_choice);
      sKeys.put("layout-land/fragment_choice_0", com.pelralia.home.R.layout.fragment_choice);
      sKeys.put("layout-sw600dp-land/fragment_choice_0", com.pelralia.home.R.layout.fragment_choice);
      sKeys.put("layout/item_input_choice_0", com.pelralia.home.R.layout.item_input_choice);
      sKeys.put("layout-land/item_input_choice_0", com.pelralia.home.R.layout.item_input_choice);
      sKeys.put("layout-sw600dp-land/item_input_choice_0", com.pelralia.home.R.layout.item_input_choice);
      // item_keyboard_row has only its default key, matching the single tag its switch case
      // accepts.
      sKeys.put("layout/item_keyboard_row_0", com.pelralia.home.R.layout.item_keyboard_row);
      sKeys.put("layout-land/item_questions_list_0", com.pelralia.home.R.layout.item_questions_list);
      sKeys.put("layout/item_questions_list_0", com.pelralia.home.R.layout.item_questions_list);
      sKeys.put("layout/item_unit_quick_test_fail_0", com.pelralia.home.R.layout.item_unit_quick_test_fail);
      sKeys.put("layout-land/item_unit_quick_test_fail_0", com.pelralia.home.R.layout.item_unit_quick_test_fail);
      sKeys.put("layout-sw600dp-land/item_unit_quick_test_fail_0", com.pelralia.home.R.layout.item_unit_quick_test_fail);
      sKeys.put("layout/layout_ability_analysis_0", com.pelralia.home.R.layout.layout_ability_analysis);
      sKeys.put("layout-land/layout_ability_analysis_0", com.pelralia.home.R.layout.layout_ability_analysis);
      sKeys.put("layout/view_answer_progress_0", com.pelralia.home.R.layout.view_answer_progress);
      // Last key in the map; with it the map holds one entry for each tag the single-view
      // getDataBinder accepts, so every tag that builds a binding there also resolves to a layout
      // id here.
      sKeys.put("layout-land/view_answer_progress_0", com.pelralia.home.R.layout.view_answer_progress);
    }
  }
}

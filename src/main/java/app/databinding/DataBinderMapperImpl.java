/*
 * Maps integer layout resource ids and string view tags to data-binding objects for the app's
 * layouts, as an androidx DataBinderMapper. A layout id is first turned into a dense code from 1
 * to 72 through layoutIdLookup. That code picks a block and a switch case, and the case checks the
 * root view's tag against the one expected text before it builds the binding class paired with
 * that layout. Two nested tables serve the other directions: InnerLayoutIdLookup turns a tag text
 * back into a layout id for getLayoutId, and InnerBrLookup turns a bindable property id into its
 * name. All three tables are filled in static initializers and only read by the methods here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hikvision.focsign.mobile.R;

import app.ui.binding.AddProgramTimeFragmentBindingImpl;
import app.ui.binding.TerminalSelectSheetBindingImpl;
import app.ui.binding.ProgramSelectBinding;
import app.ui.binding.DocumentItemBinding;
import app.ui.binding.CheckBoxItemBinding;
import app.ui.binding.TabsPageBinding;
import app.ui.binding.CreateProgramBinding;
import app.ui.binding.MaterialItemBinding;
import app.ui.binding.PasswordPageBinding;
import app.ui.binding.AddSwitchTimeBindingImpl;
import app.ui.binding.FragmentConnectTerminalBindingImpl;
import app.ui.binding.TerminalDetailBinding;
import app.ui.binding.ProgramSettingBinding;
import app.ui.binding.TimePlanBottomSheetBinding;
import app.ui.binding.EditTextBinding;
import app.ui.binding.TerminalSelectBinding;
import app.ui.binding.RecordListBinding;
import app.ui.binding.LoginBinding;
import app.ui.binding.SchedulePlanBinding;
import app.ui.binding.SelectAllBarBinding;
import app.ui.binding.BackgroundColorBinding;
import app.ui.binding.RefreshableListBinding;
import app.ui.binding.TimeSpanListBinding;
import app.ui.binding.TimerSheetBinding;
import app.ui.binding.ProgramSelectFragmentBinding;
import app.ui.binding.SnapshotPreviewBinding;
import app.ui.binding.DualInputBinding;
import app.ui.binding.SelectionSheetBinding;
import app.ui.binding.PublishTimingBinding;
import app.ui.binding.ActionSheetBinding;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.TerminalInfoBinding;
import app.ui.binding.MaterialListBinding;
import app.ui.binding.SearchHistoryBinding2;
import app.ui.binding.SelectTerminalsBinding;
import app.ui.binding.HistorySearchBinding;
import app.ui.binding.ScheduleListBinding2;
import app.ui.binding.PlayPlanBinding;
import app.ui.binding.ShareSettingBinding;
import app.ui.binding.BackgroundColorBinding2;
import app.ui.binding.TimeSpanFormBinding;
import app.ui.binding.CountdownItemBinding;
import app.ui.binding.VideoItemBinding;
import app.ui.binding.MaterialItemBinding2;
import app.ui.binding.ProgramListItemBinding;
import app.ui.binding.ProgramItemBinding;
import app.ui.binding.PlanItemBinding;
import app.ui.binding.PlanItemBinding2;
import app.ui.binding.TaskReleaseItemBinding;
import app.ui.binding.ScheduleListItemBinding;
import app.ui.binding.ScheduleItemBinding2;
import app.ui.binding.NumberItemBinding2;
import app.ui.binding.TerminalItemBinding2;
import app.ui.binding.ConnectStatusItemBinding;
import app.ui.binding.TerminalItemBinding;
import app.ui.binding.ConnectStatusBinding;
import app.ui.binding.PasswordInputBinding;
import app.ui.binding.GuidelineItemBinding;
import app.ui.binding.CheckableItemBinding4;
import app.ui.binding.MaterialItemBinding3;
import app.ui.binding.PicturesProgramBinding;
import app.ui.binding.ProgramPageBinding2;
import app.ui.binding.ProgramDetailBinding;
import app.ui.binding.ScheduleOverviewBinding;
import app.ui.binding.DragFabBinding;
import app.ui.binding.SharePropertyBinding;
import app.ui.binding.ScheduleWeekContentBinding;
import app.ui.binding.SelectListBinding;
import app.ui.binding.SearchProgramBinding;
import app.ui.binding.SearchHistoryBinding;
import app.ui.binding.TextStyleSettingBinding;
import app.ui.binding.WindowMaterialBinding;
import app.ui.binding.VideoProgramSettingBinding;

import static app.util.ViewUtils.concatObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Each layout handled here appears in three places that must agree: a CODE_ constant with its put
 * into layoutIdLookup, a switch case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. A layout added to only some of them makes getDataBinder return null, or
 * getLayoutId return 0, for that layout instead of giving a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Codes run from 1 to 72 without gaps and are used only as values in layoutIdLookup and as
     * switch labels. No code is 0, and that matters because SparseIntArray.get returns 0 for a
     * missing key, which getDataBinder treats as a layout it does not handle. The block arithmetic
     * in getDataBinder also relies on the first code being 1.
     */
    private static final int CODE_ADD_PROGRAM_TIME_FRAGMENT = 1;
    private static final int CODE_CREATE_PROGRAM_FRAGMENT = 2;
    private static final int CODE_DOCUMENT_FILE_IMAGE = 3;
    private static final int CODE_FRAGMENT_ACTIVE_TERMINAL = 4;
    private static final int CODE_FRAGMENT_ADD_SWITCH_TIME = 5;
    private static final int CODE_FRAGMENT_CONNECT_TERMINAL = 6;
    private static final int CODE_FRAGMENT_DIRECT_CONNECT_TERMINAL = 7;
    private static final int CODE_FRAGMENT_EDIT = 8;
    private static final int CODE_FRAGMENT_EDIT_RELEASE_PLAN = 9;
    private static final int CODE_FRAGMENT_INPUT_TERMINAL = 10;
    private static final int CODE_FRAGMENT_LOCAL_MULTI_OPERATE = 11;
    private static final int CODE_FRAGMENT_LOCAL_TERMINAL_LIST = 12;
    private static final int CODE_FRAGMENT_LOGIN = 13;
    private static final int CODE_FRAGMENT_MULTI_OPERATE = 14;
    private static final int CODE_FRAGMENT_MULTI_OPERATE_PROGRAM = 15;
    private static final int CODE_FRAGMENT_MULTI_OPERATE_SCHEDULE = 16;
    private static final int CODE_FRAGMENT_PAGE_PROPERTY = 17;
    private static final int CODE_FRAGMENT_PLAN_DETAIL = 18;
    private static final int CODE_FRAGMENT_PLAN_LIST = 19;
    private static final int CODE_FRAGMENT_POST_MESSAGE = 20;
    private static final int CODE_FRAGMENT_PROGRAM_LIST = 21;
    private static final int CODE_FRAGMENT_PROGRAM_SEARCH = 22;
    private static final int CODE_FRAGMENT_REGISTER_TERMINAL = 23;
    private static final int CODE_FRAGMENT_RELEASE = 24;
    private static final int CODE_FRAGMENT_RELEASE_PLAN_MULTI = 25;
    private static final int CODE_FRAGMENT_RELEASE_SCHEDULE = 26;
    private static final int CODE_FRAGMENT_SCHEDULE_LIST = 27;
    private static final int CODE_FRAGMENT_SEARCH_SCHEDULE = 28;
    private static final int CODE_FRAGMENT_TERMINAL_DETAIL = 29;
    private static final int CODE_FRAGMENT_TERMINAL_LIST = 30;
    private static final int CODE_FRAGMENT_TERMINAL_SEARCH = 31;
    private static final int CODE_FRAGMENT_TERMINAL_SELECT = 32;
    private static final int CODE_FRAGMENT_TERMINAL_SELECT_SEARCH = 33;
    private static final int CODE_FRAGMENT_TIME_DAY_PLAN = 34;
    private static final int CODE_FRAGMENT_TIME_PLAN_CONTENT = 35;
    private static final int CODE_INCLUDE_PROGRAM_DETAIL_BASE_INFO_TAB = 36;
    private static final int CODE_INCLUDE_PROGRAM_DETAIL_PAGE_TAB = 37;
    private static final int CODE_INCLUDE_PROGRAM_SELECT_MORE = 38;
    private static final int CODE_ITEM_LOCAL_MATERIAL = 39;
    private static final int CODE_ITEM_LOCAL_MATERIAL_DEFAULT_ICON = 40;
    private static final int CODE_ITEM_MATERIAL_PIC = 41;
    private static final int CODE_ITEM_MATERIAL_PIC_DEFAULT_ICON = 42;
    private static final int CODE_ITEM_PROGRAM = 43;
    private static final int CODE_ITEM_PROGRAM_MULTI = 44;
    private static final int CODE_ITEM_RELEASE_PLAN = 45;
    private static final int CODE_ITEM_RELEASE_PLAN_MULTI = 46;
    private static final int CODE_ITEM_RELEASE_STATE = 47;
    private static final int CODE_ITEM_SCHEDULE = 48;
    private static final int CODE_ITEM_SCHEDULE_MULTI = 49;
    private static final int CODE_ITEM_SELECT_PROGRAM = 50;
    private static final int CODE_ITEM_TERMINAL = 51;
    private static final int CODE_ITEM_TERMINAL_SADP_SEARCH = 52;
    private static final int CODE_ITEM_TERMINAL_SEARCH = 53;
    private static final int CODE_ITEM_TERMINAL_SELECT = 54;
    private static final int CODE_ITEM_WIFI_SEARCH = 55;
    private static final int CODE_LOCAL_ACTIVE_TERMINAL_FRAGMENT = 56;
    private static final int CODE_LOCAL_DEVICE_ITEM = 57;
    private static final int CODE_LOCAL_MULTI_DEVICE_ITEM = 58;
    private static final int CODE_PIC_VIDEO_FILE_IMAGE = 59;
    private static final int CODE_PICTURE_PROGRAM_SETTING_FRAGMENT = 60;
    private static final int CODE_PROGRAM_CONTENT_FRAGMENT = 61;
    private static final int CODE_PROGRAM_DETAIL_FRAGMENT = 62;
    private static final int CODE_SCHEDULE_CONTENT_FRAGMENT = 63;
    private static final int CODE_SCHEDULE_DAY_CONTENT_FRAGMENT = 64;
    private static final int CODE_SCHEDULE_EDIT_FRAGMENT2 = 65;
    private static final int CODE_SCHEDULE_WEEK_CONTENT_FRAGMENT = 66;
    private static final int CODE_SELECT_MATERIAL_FRAGMENT = 67;
    private static final int CODE_SELECT_PROGRAM_FRAGMENT = 68;
    private static final int CODE_SELECT_PROGRAM_SEARCH_FRAGMENT = 69;
    private static final int CODE_SIMPLE_TEXT_PROGRAM_SETTING_FRAGMENT = 70;
    private static final int CODE_TXT_PROGRAM_SETTING_FRAGMENT = 71;
    /**
     * The codes follow the alphabetical order of the layout names, but nothing here depends on
     * that order, only on each code being unique. A new code from 73 to 100 falls into the second
     * switch block and needs a case there. A code of 101 or more would reach neither block.
     */
    private static final int CODE_VIDEO_PROGRAM_SETTING_FRAGMENT = 72;

    /**
     * Holds the 72 pairs put in the static block below, each from an R.layout id to its CODE_
     * value; the constructor argument is only the starting capacity. The field is public, static
     * and mutable, so a put from anywhere else would change which layouts getDataBinder accepts,
     * for every instance of this class.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(72);

    static {
        // Runs once, when the class is initialized, so the table is full before any getDataBinder
        // call can read it. Putting the same layout id twice would keep only the last code given
        // for it.
        layoutIdLookup.put(R.layout.add_program_time_fragment, CODE_ADD_PROGRAM_TIME_FRAGMENT);
        layoutIdLookup.put(R.layout.create_program_fragment, CODE_CREATE_PROGRAM_FRAGMENT);
        layoutIdLookup.put(R.layout.document_file_image, CODE_DOCUMENT_FILE_IMAGE);
        layoutIdLookup.put(R.layout.fragment_active_terminal, CODE_FRAGMENT_ACTIVE_TERMINAL);
        layoutIdLookup.put(R.layout.fragment_add_switch_time, CODE_FRAGMENT_ADD_SWITCH_TIME);
        layoutIdLookup.put(R.layout.fragment_connect_terminal, CODE_FRAGMENT_CONNECT_TERMINAL);
        layoutIdLookup.put(R.layout.fragment_direct_connect_terminal, CODE_FRAGMENT_DIRECT_CONNECT_TERMINAL);
        layoutIdLookup.put(R.layout.fragment_edit, CODE_FRAGMENT_EDIT);
        layoutIdLookup.put(R.layout.fragment_edit_release_plan, CODE_FRAGMENT_EDIT_RELEASE_PLAN);
        layoutIdLookup.put(R.layout.fragment_input_terminal, CODE_FRAGMENT_INPUT_TERMINAL);
        layoutIdLookup.put(R.layout.fragment_local_multi_operate, CODE_FRAGMENT_LOCAL_MULTI_OPERATE);
        layoutIdLookup.put(R.layout.fragment_local_terminal_list, CODE_FRAGMENT_LOCAL_TERMINAL_LIST);
        layoutIdLookup.put(R.layout.fragment_login, CODE_FRAGMENT_LOGIN);
        layoutIdLookup.put(R.layout.fragment_multi_operate, CODE_FRAGMENT_MULTI_OPERATE);
        layoutIdLookup.put(R.layout.fragment_multi_operate_program, CODE_FRAGMENT_MULTI_OPERATE_PROGRAM);
        layoutIdLookup.put(R.layout.fragment_multi_operate_schedule, CODE_FRAGMENT_MULTI_OPERATE_SCHEDULE);
        layoutIdLookup.put(R.layout.fragment_page_property, CODE_FRAGMENT_PAGE_PROPERTY);
        layoutIdLookup.put(R.layout.fragment_plan_detail, CODE_FRAGMENT_PLAN_DETAIL);
        layoutIdLookup.put(R.layout.fragment_plan_list, CODE_FRAGMENT_PLAN_LIST);
        layoutIdLookup.put(R.layout.fragment_post_message, CODE_FRAGMENT_POST_MESSAGE);
        layoutIdLookup.put(R.layout.fragment_program_list, CODE_FRAGMENT_PROGRAM_LIST);
        layoutIdLookup.put(R.layout.fragment_program_search, CODE_FRAGMENT_PROGRAM_SEARCH);
        layoutIdLookup.put(R.layout.fragment_register_terminal, CODE_FRAGMENT_REGISTER_TERMINAL);
        layoutIdLookup.put(R.layout.fragment_release, CODE_FRAGMENT_RELEASE);
        layoutIdLookup.put(R.layout.fragment_release_plan_multi, CODE_FRAGMENT_RELEASE_PLAN_MULTI);
        layoutIdLookup.put(R.layout.fragment_release_schedule, CODE_FRAGMENT_RELEASE_SCHEDULE);
        layoutIdLookup.put(R.layout.fragment_schedule_list, CODE_FRAGMENT_SCHEDULE_LIST);
        layoutIdLookup.put(R.layout.fragment_search_schedule, CODE_FRAGMENT_SEARCH_SCHEDULE);
        layoutIdLookup.put(R.layout.fragment_terminal_detail, CODE_FRAGMENT_TERMINAL_DETAIL);
        layoutIdLookup.put(R.layout.fragment_terminal_list, CODE_FRAGMENT_TERMINAL_LIST);
        layoutIdLookup.put(R.layout.fragment_terminal_search, CODE_FRAGMENT_TERMINAL_SEARCH);
        layoutIdLookup.put(R.layout.fragment_terminal_select, CODE_FRAGMENT_TERMINAL_SELECT);
        layoutIdLookup.put(R.layout.fragment_terminal_select_search, CODE_FRAGMENT_TERMINAL_SELECT_SEARCH);
        layoutIdLookup.put(R.layout.fragment_time_day_plan, CODE_FRAGMENT_TIME_DAY_PLAN);
        layoutIdLookup.put(R.layout.fragment_time_plan_content, CODE_FRAGMENT_TIME_PLAN_CONTENT);
        // The include_ layouts get codes and cases just like full fragments and list items. Any
        // layout with a tag entry here can be bound through getDataBinder, whatever role it plays
        // in the screens.
        layoutIdLookup.put(R.layout.include_program_detail_base_info_tab, CODE_INCLUDE_PROGRAM_DETAIL_BASE_INFO_TAB);
        layoutIdLookup.put(R.layout.include_program_detail_page_tab, CODE_INCLUDE_PROGRAM_DETAIL_PAGE_TAB);
        layoutIdLookup.put(R.layout.include_program_select_more, CODE_INCLUDE_PROGRAM_SELECT_MORE);
        // From here to code 50 the entries are list-item layouts and similar; their cases still
        // sit in the first switch block, because the block depends only on the code number and not
        // on the kind of layout.
        layoutIdLookup.put(R.layout.item_local_material, CODE_ITEM_LOCAL_MATERIAL);
        layoutIdLookup.put(R.layout.item_local_material_default_icon, CODE_ITEM_LOCAL_MATERIAL_DEFAULT_ICON);
        layoutIdLookup.put(R.layout.item_material_pic, CODE_ITEM_MATERIAL_PIC);
        layoutIdLookup.put(R.layout.item_material_pic_default_icon, CODE_ITEM_MATERIAL_PIC_DEFAULT_ICON);
        layoutIdLookup.put(R.layout.item_program, CODE_ITEM_PROGRAM);
        layoutIdLookup.put(R.layout.item_program_multi, CODE_ITEM_PROGRAM_MULTI);
        layoutIdLookup.put(R.layout.item_release_plan, CODE_ITEM_RELEASE_PLAN);
        layoutIdLookup.put(R.layout.item_release_plan_multi, CODE_ITEM_RELEASE_PLAN_MULTI);
        layoutIdLookup.put(R.layout.item_release_state, CODE_ITEM_RELEASE_STATE);
        layoutIdLookup.put(R.layout.item_schedule, CODE_ITEM_SCHEDULE);
        layoutIdLookup.put(R.layout.item_schedule_multi, CODE_ITEM_SCHEDULE_MULTI);
        layoutIdLookup.put(R.layout.item_select_program, CODE_ITEM_SELECT_PROGRAM);
        // item_terminal has code 51, the first code to land in the second switch block, since (51
        // - 1) / 50 is 1.
        layoutIdLookup.put(R.layout.item_terminal, CODE_ITEM_TERMINAL);
        layoutIdLookup.put(R.layout.item_terminal_sadp_search, CODE_ITEM_TERMINAL_SADP_SEARCH);
        layoutIdLookup.put(R.layout.item_terminal_search, CODE_ITEM_TERMINAL_SEARCH);
        layoutIdLookup.put(R.layout.item_terminal_select, CODE_ITEM_TERMINAL_SELECT);
        layoutIdLookup.put(R.layout.item_wifi_search, CODE_ITEM_WIFI_SEARCH);
        layoutIdLookup.put(R.layout.local_active_terminal_fragment, CODE_LOCAL_ACTIVE_TERMINAL_FRAGMENT);
        layoutIdLookup.put(R.layout.local_device_item, CODE_LOCAL_DEVICE_ITEM);
        layoutIdLookup.put(R.layout.local_multi_device_item, CODE_LOCAL_MULTI_DEVICE_ITEM);
        layoutIdLookup.put(R.layout.pic_video_file_image, CODE_PIC_VIDEO_FILE_IMAGE);
        layoutIdLookup.put(R.layout.picture_program_setting_fragment, CODE_PICTURE_PROGRAM_SETTING_FRAGMENT);
        layoutIdLookup.put(R.layout.program_content_fragment, CODE_PROGRAM_CONTENT_FRAGMENT);
        layoutIdLookup.put(R.layout.program_detail_fragment, CODE_PROGRAM_DETAIL_FRAGMENT);
        layoutIdLookup.put(R.layout.schedule_content_fragment, CODE_SCHEDULE_CONTENT_FRAGMENT);
        layoutIdLookup.put(R.layout.schedule_day_content_fragment, CODE_SCHEDULE_DAY_CONTENT_FRAGMENT);
        layoutIdLookup.put(R.layout.schedule_edit_fragment2, CODE_SCHEDULE_EDIT_FRAGMENT2);
        layoutIdLookup.put(R.layout.schedule_week_content_fragment, CODE_SCHEDULE_WEEK_CONTENT_FRAGMENT);
        layoutIdLookup.put(R.layout.select_material_fragment, CODE_SELECT_MATERIAL_FRAGMENT);
        layoutIdLookup.put(R.layout.select_program_fragment, CODE_SELECT_PROGRAM_FRAGMENT);
        layoutIdLookup.put(R.layout.select_program_search_fragment, CODE_SELECT_PROGRAM_SEARCH_FRAGMENT);
        layoutIdLookup.put(R.layout.simple_text_program_setting_fragment, CODE_SIMPLE_TEXT_PROGRAM_SETTING_FRAGMENT);
        layoutIdLookup.put(R.layout.txt_program_setting_fragment, CODE_TXT_PROGRAM_SETTING_FRAGMENT);
        // The last entry, code 72, also belongs to the second block, because (72 - 1) / 50 is 1.
        layoutIdLookup.put(R.layout.video_program_setting_fragment, CODE_VIDEO_PROGRAM_SETTING_FRAGMENT);
    }

    /**
     * Builds the binding for one inflated root view. The layout id is looked up in layoutIdLookup,
     * the resulting code selects a block of at most 50 cases, and within it the case compares the
     * view's tag with the single tag text for that layout. A matching tag returns a newly
     * constructed binding built from componentRef and view. A different tag throws
     * IllegalArgumentException. A layout id missing from the table returns null without reading
     * the tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent componentRef, View view, int layoutId) {
        // For an id that was never put into the table, get returns 0, so unknown layouts fall
        // straight through to the final return null.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        // Only positive values pass, and every stored code is between 1 and 72, so reaching the
        // tag check means the layout is one of the 72 listed above.
        if (localizedLayoutId > 0) {
            // The tag is read only for known layouts. A view with no tag is rejected here with its
            // own RuntimeException. Without this check, a null tag would fail every equals below
            // and end in the layout's IllegalArgumentException instead.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // layouts are handled in blocks of 50; -1 because the first id is 1
            int code = (localizedLayoutId - 1) / 50;
            // Block 0 holds codes 1 to 50 and block 1 holds codes 51 to 72. For example, code 50
            // gives (50 - 1) / 50 = 0 and code 51 gives 50 / 50 = 1. Code 72 gives 71 / 50 = 1, so
            // two blocks cover the whole range.
            if (code == 0) {
                // Every case below has the same shape. The tag must equal "layout/" followed by
                // the layout name and "_0", compared with equals on the literal so that a tag
                // which is not a String simply fails to match. Any other tag, for example one
                // ending in "_1", throws IllegalArgumentException. Its message comes from
                // concatObject, given the fixed text and the received tag.
                switch(localizedLayoutId) {
                    // Code 1. A view whose tag is "layout/add_program_time_fragment_0" gets an
                    // AddProgramTimeFragmentBindingImpl; with any other tag nothing is constructed
                    // and the call throws.
                    case  CODE_ADD_PROGRAM_TIME_FRAGMENT: {
                        if ("layout/add_program_time_fragment_0".equals(tag)) {
                            // The binding is constructed anew on every call; nothing in this class
                            // keeps or reuses it.
                            return new AddProgramTimeFragmentBindingImpl(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for add_program_time_fragment is invalid. Received: ", tag));
                    }
                    // For this layout the binding class is written with its full package name
                    // instead of being imported; it resolves the same way an imported class would.
                    case  CODE_CREATE_PROGRAM_FRAGMENT: {
                        if ("layout/create_program_fragment_0".equals(tag)) {
                            return new app.ui.binding.ShareSettingsBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for create_program_fragment is invalid. Received: ", tag));
                    }
                    // The class built for each layout is fixed only by its case body. The binding
                    // class names do not follow the layout names, so the pairing must be read from
                    // these case bodies rather than worked out from a name.
                    case  CODE_DOCUMENT_FILE_IMAGE: {
                        if ("layout/document_file_image_0".equals(tag)) {
                            return new MaterialItemBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for document_file_image is invalid. Received: ", tag));
                    }
                    // Code 4: a fragment_active_terminal view tagged
                    // "layout/fragment_active_terminal_0" becomes a PasswordPageBinding.
                    case  CODE_FRAGMENT_ACTIVE_TERMINAL: {
                        if ("layout/fragment_active_terminal_0".equals(tag)) {
                            return new PasswordPageBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_active_terminal is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_ADD_SWITCH_TIME: {
                        if ("layout/fragment_add_switch_time_0".equals(tag)) {
                            return new AddSwitchTimeBindingImpl(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_add_switch_time is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_CONNECT_TERMINAL: {
                        if ("layout/fragment_connect_terminal_0".equals(tag)) {
                            return new FragmentConnectTerminalBindingImpl(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_connect_terminal is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_DIRECT_CONNECT_TERMINAL: {
                        if ("layout/fragment_direct_connect_terminal_0".equals(tag)) {
                            return new TerminalDetailBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_direct_connect_terminal is invalid. Received: ", tag));
                    }
                    // Code 8. Since fragment_edit is a prefix of fragment_edit_release_plan, only
                    // the exact tag text decides between the two; the tag of code 9,
                    // "layout/fragment_edit_release_plan_0", does not equal
                    // "layout/fragment_edit_0" and throws here.
                    case  CODE_FRAGMENT_EDIT: {
                        if ("layout/fragment_edit_0".equals(tag)) {
                            return new ProgramSettingBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_edit is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_EDIT_RELEASE_PLAN: {
                        if ("layout/fragment_edit_release_plan_0".equals(tag)) {
                            return new TimePlanBottomSheetBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_edit_release_plan is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_INPUT_TERMINAL: {
                        if ("layout/fragment_input_terminal_0".equals(tag)) {
                            return new EditTextBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_input_terminal is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_LOCAL_MULTI_OPERATE: {
                        if ("layout/fragment_local_multi_operate_0".equals(tag)) {
                            return new TerminalSelectBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_local_multi_operate is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_LOCAL_TERMINAL_LIST: {
                        if ("layout/fragment_local_terminal_list_0".equals(tag)) {
                            return new RecordListBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_local_terminal_list is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_LOGIN: {
                        if ("layout/fragment_login_0".equals(tag)) {
                            return new LoginBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_login is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_MULTI_OPERATE: {
                        if ("layout/fragment_multi_operate_0".equals(tag)) {
                            return new TerminalSelectSheetBindingImpl(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_multi_operate is invalid. Received: ", tag));
                    }
                    // Codes 14 to 16 are three layouts with a shared name prefix, each checked
                    // against its own full tag text.
                    case  CODE_FRAGMENT_MULTI_OPERATE_PROGRAM: {
                        if ("layout/fragment_multi_operate_program_0".equals(tag)) {
                            return new SelectAllBarBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_multi_operate_program is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_MULTI_OPERATE_SCHEDULE: {
                        if ("layout/fragment_multi_operate_schedule_0".equals(tag)) {
                            return new ActionSheetBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_multi_operate_schedule is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_PAGE_PROPERTY: {
                        if ("layout/fragment_page_property_0".equals(tag)) {
                            return new BackgroundColorBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_page_property is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_PLAN_DETAIL: {
                        if ("layout/fragment_plan_detail_0".equals(tag)) {
                            return new RefreshableListBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_plan_detail is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_PLAN_LIST: {
                        if ("layout/fragment_plan_list_0".equals(tag)) {
                            return new TimeSpanListBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_plan_list is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_POST_MESSAGE: {
                        if ("layout/fragment_post_message_0".equals(tag)) {
                            return new TimerSheetBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_post_message is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_PROGRAM_LIST: {
                        if ("layout/fragment_program_list_0".equals(tag)) {
                            return new ProgramSelectFragmentBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_program_list is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_PROGRAM_SEARCH: {
                        if ("layout/fragment_program_search_0".equals(tag)) {
                            return new SnapshotPreviewBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_program_search is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_REGISTER_TERMINAL: {
                        if ("layout/fragment_register_terminal_0".equals(tag)) {
                            return new DualInputBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_register_terminal is invalid. Received: ", tag));
                    }
                    // Code 24 pairs fragment_release with SchedulePlanBinding, while code 26,
                    // fragment_release_schedule, pairs with PublishTimingBinding below; the two
                    // must not be swapped.
                    case  CODE_FRAGMENT_RELEASE: {
                        if ("layout/fragment_release_0".equals(tag)) {
                            return new SchedulePlanBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_release is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_RELEASE_PLAN_MULTI: {
                        if ("layout/fragment_release_plan_multi_0".equals(tag)) {
                            return new SelectionSheetBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_release_plan_multi is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_RELEASE_SCHEDULE: {
                        if ("layout/fragment_release_schedule_0".equals(tag)) {
                            return new PublishTimingBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_release_schedule is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_SCHEDULE_LIST: {
                        if ("layout/fragment_schedule_list_0".equals(tag)) {
                            return new ProgramSelectBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_schedule_list is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_SEARCH_SCHEDULE: {
                        if ("layout/fragment_search_schedule_0".equals(tag)) {
                            return new SearchBarBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_search_schedule is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_TERMINAL_DETAIL: {
                        if ("layout/fragment_terminal_detail_0".equals(tag)) {
                            return new TerminalInfoBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_terminal_detail is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_TERMINAL_LIST: {
                        if ("layout/fragment_terminal_list_0".equals(tag)) {
                            return new MaterialListBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_terminal_list is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_TERMINAL_SEARCH: {
                        if ("layout/fragment_terminal_search_0".equals(tag)) {
                            return new SearchHistoryBinding2(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_terminal_search is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_TERMINAL_SELECT: {
                        if ("layout/fragment_terminal_select_0".equals(tag)) {
                            return new SelectTerminalsBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_terminal_select is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_TERMINAL_SELECT_SEARCH: {
                        if ("layout/fragment_terminal_select_search_0".equals(tag)) {
                            return new HistorySearchBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_terminal_select_search is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_TIME_DAY_PLAN: {
                        if ("layout/fragment_time_day_plan_0".equals(tag)) {
                            return new ScheduleListBinding2(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_time_day_plan is invalid. Received: ", tag));
                    }
                    case  CODE_FRAGMENT_TIME_PLAN_CONTENT: {
                        if ("layout/fragment_time_plan_content_0".equals(tag)) {
                            return new PlayPlanBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for fragment_time_plan_content is invalid. Received: ", tag));
                    }
                    case  CODE_INCLUDE_PROGRAM_DETAIL_BASE_INFO_TAB: {
                        if ("layout/include_program_detail_base_info_tab_0".equals(tag)) {
                            return new ShareSettingBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for include_program_detail_base_info_tab is invalid. Received: ", tag));
                    }
                    case  CODE_INCLUDE_PROGRAM_DETAIL_PAGE_TAB: {
                        if ("layout/include_program_detail_page_tab_0".equals(tag)) {
                            return new BackgroundColorBinding2(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for include_program_detail_page_tab is invalid. Received: ", tag));
                    }
                    case  CODE_INCLUDE_PROGRAM_SELECT_MORE: {
                        if ("layout/include_program_select_more_0".equals(tag)) {
                            return new TimeSpanFormBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for include_program_select_more is invalid. Received: ", tag));
                    }
                    // Codes 39 to 42 cover two material layouts, each with a default_icon variant.
                    // Each of the four has its own binding class and tag text, so a variant view
                    // cannot be bound through its base layout's id.
                    case  CODE_ITEM_LOCAL_MATERIAL: {
                        if ("layout/item_local_material_0".equals(tag)) {
                            return new CountdownItemBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for item_local_material is invalid. Received: ", tag));
                    }
                    case  CODE_ITEM_LOCAL_MATERIAL_DEFAULT_ICON: {
                        if ("layout/item_local_material_default_icon_0".equals(tag)) {
                            return new DocumentItemBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for item_local_material_default_icon is invalid. Received: ", tag));
                    }
                    case  CODE_ITEM_MATERIAL_PIC: {
                        if ("layout/item_material_pic_0".equals(tag)) {
                            return new VideoItemBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for item_material_pic is invalid. Received: ", tag));
                    }
                    case  CODE_ITEM_MATERIAL_PIC_DEFAULT_ICON: {
                        if ("layout/item_material_pic_default_icon_0".equals(tag)) {
                            return new MaterialItemBinding2(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for item_material_pic_default_icon is invalid. Received: ", tag));
                    }
                    case  CODE_ITEM_PROGRAM: {
                        if ("layout/item_program_0".equals(tag)) {
                            return new ProgramListItemBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for item_program is invalid. Received: ", tag));
                    }
                    case  CODE_ITEM_PROGRAM_MULTI: {
                        if ("layout/item_program_multi_0".equals(tag)) {
                            return new ProgramItemBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for item_program_multi is invalid. Received: ", tag));
                    }
                    case  CODE_ITEM_RELEASE_PLAN: {
                        if ("layout/item_release_plan_0".equals(tag)) {
                            return new PlanItemBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for item_release_plan is invalid. Received: ", tag));
                    }
                    case  CODE_ITEM_RELEASE_PLAN_MULTI: {
                        if ("layout/item_release_plan_multi_0".equals(tag)) {
                            return new PlanItemBinding2(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for item_release_plan_multi is invalid. Received: ", tag));
                    }
                    case  CODE_ITEM_RELEASE_STATE: {
                        if ("layout/item_release_state_0".equals(tag)) {
                            return new TaskReleaseItemBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for item_release_state is invalid. Received: ", tag));
                    }
                    case  CODE_ITEM_SCHEDULE: {
                        if ("layout/item_schedule_0".equals(tag)) {
                            return new ScheduleListItemBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for item_schedule is invalid. Received: ", tag));
                    }
                    case  CODE_ITEM_SCHEDULE_MULTI: {
                        if ("layout/item_schedule_multi_0".equals(tag)) {
                            return new ScheduleItemBinding2(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for item_schedule_multi is invalid. Received: ", tag));
                    }
                    // Code 50, the last case of block 0, because (50 - 1) / 50 is still 0.
                    case  CODE_ITEM_SELECT_PROGRAM: {
                        if ("layout/item_select_program_0".equals(tag)) {
                            return new NumberItemBinding2(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for item_select_program is invalid. Received: ", tag));
                    }
                }
                // Reached only when the code is in block 0 but no case matched. Every code from 1
                // to 50 has a case above, so this happens only for a code put into layoutIdLookup
                // without a matching case.
                return null;
            }
            // Codes 51 to 100 land here; only 51 to 72 have cases.
            if (code == 1) {
                switch(localizedLayoutId) {
                    // Code 51. A view tagged "layout/item_terminal_0" becomes a
                    // TerminalItemBinding2.
                    case  CODE_ITEM_TERMINAL: {
                        if ("layout/item_terminal_0".equals(tag)) {
                            return new TerminalItemBinding2(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for item_terminal is invalid. Received: ", tag));
                    }
                    // Code 52, "layout/item_terminal_sadp_search_0", is told apart from code 53,
                    // "layout/item_terminal_search_0", only by the full tag text.
                    case  CODE_ITEM_TERMINAL_SADP_SEARCH: {
                        if ("layout/item_terminal_sadp_search_0".equals(tag)) {
                            return new ConnectStatusItemBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for item_terminal_sadp_search is invalid. Received: ", tag));
                    }
                    case  CODE_ITEM_TERMINAL_SEARCH: {
                        if ("layout/item_terminal_search_0".equals(tag)) {
                            return new CheckBoxItemBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for item_terminal_search is invalid. Received: ", tag));
                    }
                    case  CODE_ITEM_TERMINAL_SELECT: {
                        if ("layout/item_terminal_select_0".equals(tag)) {
                            return new TerminalItemBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for item_terminal_select is invalid. Received: ", tag));
                    }
                    case  CODE_ITEM_WIFI_SEARCH: {
                        if ("layout/item_wifi_search_0".equals(tag)) {
                            return new ConnectStatusBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for item_wifi_search is invalid. Received: ", tag));
                    }
                    case  CODE_LOCAL_ACTIVE_TERMINAL_FRAGMENT: {
                        if ("layout/local_active_terminal_fragment_0".equals(tag)) {
                            return new PasswordInputBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for local_active_terminal_fragment is invalid. Received: ", tag));
                    }
                    case  CODE_LOCAL_DEVICE_ITEM: {
                        if ("layout/local_device_item_0".equals(tag)) {
                            return new GuidelineItemBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for local_device_item is invalid. Received: ", tag));
                    }
                    case  CODE_LOCAL_MULTI_DEVICE_ITEM: {
                        if ("layout/local_multi_device_item_0".equals(tag)) {
                            return new CheckableItemBinding4(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for local_multi_device_item is invalid. Received: ", tag));
                    }
                    // Code 59, pic_video_file_image, and code 3, document_file_image, sit in
                    // different blocks and build different material bindings.
                    case  CODE_PIC_VIDEO_FILE_IMAGE: {
                        if ("layout/pic_video_file_image_0".equals(tag)) {
                            return new MaterialItemBinding3(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for pic_video_file_image is invalid. Received: ", tag));
                    }
                    case  CODE_PICTURE_PROGRAM_SETTING_FRAGMENT: {
                        if ("layout/picture_program_setting_fragment_0".equals(tag)) {
                            return new PicturesProgramBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for picture_program_setting_fragment is invalid. Received: ", tag));
                    }
                    case  CODE_PROGRAM_CONTENT_FRAGMENT: {
                        if ("layout/program_content_fragment_0".equals(tag)) {
                            return new ProgramPageBinding2(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for program_content_fragment is invalid. Received: ", tag));
                    }
                    case  CODE_PROGRAM_DETAIL_FRAGMENT: {
                        if ("layout/program_detail_fragment_0".equals(tag)) {
                            return new ProgramDetailBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for program_detail_fragment is invalid. Received: ", tag));
                    }
                    case  CODE_SCHEDULE_CONTENT_FRAGMENT: {
                        if ("layout/schedule_content_fragment_0".equals(tag)) {
                            return new ScheduleOverviewBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for schedule_content_fragment is invalid. Received: ", tag));
                    }
                    case  CODE_SCHEDULE_DAY_CONTENT_FRAGMENT: {
                        if ("layout/schedule_day_content_fragment_0".equals(tag)) {
                            return new DragFabBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for schedule_day_content_fragment is invalid. Received: ", tag));
                    }
                    // Code 65. The layout name itself ends in "fragment2", so the expected tag is
                    // "layout/schedule_edit_fragment2_0", with the "_0" suffix added after the
                    // "2".
                    case  CODE_SCHEDULE_EDIT_FRAGMENT2: {
                        if ("layout/schedule_edit_fragment2_0".equals(tag)) {
                            return new SharePropertyBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for schedule_edit_fragment2 is invalid. Received: ", tag));
                    }
                    case  CODE_SCHEDULE_WEEK_CONTENT_FRAGMENT: {
                        if ("layout/schedule_week_content_fragment_0".equals(tag)) {
                            return new TabsPageBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for schedule_week_content_fragment is invalid. Received: ", tag));
                    }
                    case  CODE_SELECT_MATERIAL_FRAGMENT: {
                        if ("layout/select_material_fragment_0".equals(tag)) {
                            return new SelectListBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for select_material_fragment is invalid. Received: ", tag));
                    }
                    case  CODE_SELECT_PROGRAM_FRAGMENT: {
                        if ("layout/select_program_fragment_0".equals(tag)) {
                            return new SearchProgramBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for select_program_fragment is invalid. Received: ", tag));
                    }
                    case  CODE_SELECT_PROGRAM_SEARCH_FRAGMENT: {
                        if ("layout/select_program_search_fragment_0".equals(tag)) {
                            return new SearchHistoryBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for select_program_search_fragment is invalid. Received: ", tag));
                    }
                    case  CODE_SIMPLE_TEXT_PROGRAM_SETTING_FRAGMENT: {
                        if ("layout/simple_text_program_setting_fragment_0".equals(tag)) {
                            return new TextStyleSettingBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for simple_text_program_setting_fragment is invalid. Received: ", tag));
                    }
                    case  CODE_TXT_PROGRAM_SETTING_FRAGMENT: {
                        if ("layout/txt_program_setting_fragment_0".equals(tag)) {
                            return new WindowMaterialBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for txt_program_setting_fragment is invalid. Received: ", tag));
                    }
                    // Code 72, the last case, whose binding class is again written with its full
                    // package name rather than imported.
                    case  CODE_VIDEO_PROGRAM_SETTING_FRAGMENT: {
                        if ("layout/video_program_setting_fragment_0".equals(tag)) {
                            return new app.ui.binding.WindowDurationBinding(componentRef, view);
                        }
                        throw new IllegalArgumentException(concatObject("The tag for video_program_setting_fragment is invalid. Received: ", tag));
                    }
                }
                // Reached for codes 73 to 100, which have no case in this block; none of those
                // codes is put into layoutIdLookup.
                return null;
            }
        }
        // Also the result for layouts missing from layoutIdLookup, whose lookup gives 0 and so
        // skips both the tag check and the two blocks.
        return null;
    }

    /**
     * Variant for layouts whose binding spans several root views. It returns null for a null or
     * empty array. For a layout found in layoutIdLookup, it checks only that the first view
     * carries a tag, throwing RuntimeException when that tag is null. Every call that does not
     * throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent componentRef, View[] views, int layoutId) {
        // Guards views[0] below, which would throw ArrayIndexOutOfBoundsException on an empty
        // array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as in the single-view method; a result of 0 means the layout is not listed
        // and no view is read.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the tags of views[1] onward are not read.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned whether or not the layout was listed in layoutIdLookup.
        return null;
    }

    /**
     * Lists further mappers that are consulted together with this one, so that bindings defined in
     * the data-binding base adapters library are also found.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the single mapper it will hold.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new mapper instance and a new list are created on every call, so no call's result
        // shares state with another's.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Turns a bindable property id into its name through InnerBrLookup. Ids with no entry, such as
     * 3 or 24, give null, since SparseArray.get returns null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Reading sKeys here is the first use of InnerBrLookup, so its table is built on the first
        // call to this method rather than when the outer class is loaded.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Turns a tag text such as "layout/item_program_0" into its R.layout id, which is the id
     * getDataBinder expects. Null and unknown tags give 0. R layout ids are never 0, so passing
     * that 0 on to getDataBinder ends in null instead of a binding.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early also keeps InnerLayoutIdLookup from being loaded when the only tags seen
        // are null.
        if (tag == null) {
            return 0;
        }
        // Only tags with the "_0" suffix are keys, the same texts the switch cases compare
        // against, so a tag accepted here is also accepted by getDataBinder for the same layout.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing a null Integer would throw NullPointerException, so a missing tag is mapped to
        // 0 before the value is returned.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holds the names of bindable properties, keyed by their integer ids; convertBrIdToString is
     * its only reader here.
     */
    private static class InnerBrLookup {
        /**
         * 105 entries are put below, for ids from 0 to 116 with twelve gaps: 3, 24, 29, 39, 42,
         * 46, 57, 74, 88, 96, 101 and 105. The constructor value is only the starting capacity, so
         * later puts are not limited by it.
         */
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(105);

        static {
            // Id 0 is "_all", the data-binding id used to report that every property of an object
            // changed at once.
            sKeys.put(0, "_all");
            sKeys.put(1, "terminalCountText");
            sKeys.put(2, "scheduleTypeTextRes");
            // No entry exists for id 3, so convertBrIdToString(3) returns null while 2 and 4
            // return names.
            sKeys.put(4, "fontSize");
            sKeys.put(5, "changePasswordEnabled");
            sKeys.put(6, "address");
            sKeys.put(7, "editing");
            sKeys.put(8, "resolution");
            sKeys.put(9, "playDurationMode");
            sKeys.put(10, "password");
            sKeys.put(11, "characterStyleIndex");
            sKeys.put(12, "programName");
            sKeys.put(13, "online");
            sKeys.put(14, "insideMode");
            sKeys.put(15, "powerOn");
            sKeys.put(16, "opacity");
            sKeys.put(17, "playTime");
            sKeys.put(18, "selfDefineHeight");
            sKeys.put(19, "hasContent");
            sKeys.put(20, "endTimeText");
            sKeys.put(21, "sortIndex");
            sKeys.put(22, "newPassword");
            sKeys.put(23, "timeZoneConfig");
            // Id 24 is skipped, and the numbering resumes at 25.
            sKeys.put(25, "passwordVisible");
            sKeys.put(26, "speedRange");
            sKeys.put(27, "itemHandler");
            sKeys.put(28, "planType");
            sKeys.put(30, "hasMoreItems");
            sKeys.put(31, "releaseMode");
            sKeys.put(32, "hasSwitchPlan");
            sKeys.put(33, "outputMode");
            sKeys.put(34, "durationType");
            sKeys.put(35, "hasCheckedItems");
            sKeys.put(36, "formValid");
            sKeys.put(37, "ip");
            sKeys.put(38, "startTime");
            sKeys.put(40, "screenOrientation");
            sKeys.put(41, "planName");
            sKeys.put(43, "outsideProgram");
            sKeys.put(44, "inputViewEnabled");
            sKeys.put(45, "useStartTime");
            sKeys.put(47, "wifiStep");
            sKeys.put(48, "messageCode");
            sKeys.put(49, "insertOperation");
            // Names are plain text; convertBrIdToString(50) gives "selectedCount", and nothing
            // here checks that a name matches any property elsewhere.
            sKeys.put(50, "selectedCount");
            sKeys.put(51, "presentType");
            sKeys.put(52, "selfDefineWidth");
            sKeys.put(53, "valid");
            sKeys.put(54, "volumeEnabled");
            sKeys.put(55, "endTime");
            sKeys.put(56, "scheduleName");
            sKeys.put(58, "switchEffect");
            sKeys.put(59, "remark");
            sKeys.put(60, "presentMode");
            sKeys.put(61, "captchaRequired");
            sKeys.put(62, "releaseType");
            sKeys.put(63, "inside");
            sKeys.put(64, "supportResolution");
            sKeys.put(65, "currentTab");
            sKeys.put(66, "searchText");
            sKeys.put(67, "audioOn");
            sKeys.put(68, "playDuration");
            sKeys.put(69, "checked");
            sKeys.put(70, "sourceType");
            sKeys.put(71, "passwordLevel");
            sKeys.put(72, "speed");
            sKeys.put(73, "captchaImage");
            sKeys.put(75, "progressLabels");
            sKeys.put(76, "textColor");
            sKeys.put(77, "canSubmit");
            sKeys.put(78, "volume");
            sKeys.put(79, "playCountText");
            sKeys.put(80, "startTimeText");
            sKeys.put(81, "title");
            sKeys.put(82, "https");
            sKeys.put(83, "showReleaseButton");
            sKeys.put(84, "serialNo");
            // Id 85 is "viewModel"; ids 83, 84 and 86 around it are unrelated properties, because
            // the numbering does not group names by meaning.
            sKeys.put(85, "viewModel");
            sKeys.put(86, "content");
            sKeys.put(87, "timeZone");
            sKeys.put(89, "displayTime");
            sKeys.put(90, "editStateTextRes");
            sKeys.put(91, "region");
            sKeys.put(92, "playOperation");
            sKeys.put(93, "dualSide");
            sKeys.put(94, "resolutionValid");
            sKeys.put(95, "screenType");
            sKeys.put(97, "shareProperty");
            sKeys.put(98, "programType");
            sKeys.put(99, "switchEnabled");
            sKeys.put(100, "backgroundColor");
            sKeys.put(102, "textSize");
            sKeys.put(103, "confirmPassword");
            sKeys.put(104, "brightness");
            sKeys.put(106, "opacityPercent");
            sKeys.put(107, "hasVolumePlan");
            sKeys.put(108, "selectedColorId");
            sKeys.put(109, "screenTypeName");
            sKeys.put(110, "powerOperation");
            sKeys.put(111, "empty");
            sKeys.put(112, "insideProgram");
            sKeys.put(113, "scheduleId");
            sKeys.put(114, "selectedPaletteIndex");
            sKeys.put(115, "supportSwitchPlan");
            // Id 116 is the highest key; any larger id gives null from convertBrIdToString.
            sKeys.put(116, "supportVolumePlan");
        }
    }

    /**
     * The reverse of the tag texts in the switch: maps each tag to its R.layout id for
     * getLayoutId. It holds 72 entries, one for each CODE_ constant. Like InnerBrLookup, its table
     * is built the first time getLayoutId reaches a tag that is not null.
     */
    private static class InnerLayoutIdLookup {
        /**
         * 72 is the starting capacity passed to HashMap, not a limit on the number of entries.
         */
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(72);

        static {
            // Each key must match, character for character, the literal in the corresponding
            // getDataBinder case. A tag spelled one way here and another way there would give
            // getLayoutId a valid id while getDataBinder throws for the same tag.
            sKeys.put("layout/add_program_time_fragment_0", R.layout.add_program_time_fragment);
            sKeys.put("layout/create_program_fragment_0", R.layout.create_program_fragment);
            sKeys.put("layout/document_file_image_0", R.layout.document_file_image);
            sKeys.put("layout/fragment_active_terminal_0", R.layout.fragment_active_terminal);
            sKeys.put("layout/fragment_add_switch_time_0", R.layout.fragment_add_switch_time);
            sKeys.put("layout/fragment_connect_terminal_0", R.layout.fragment_connect_terminal);
            sKeys.put("layout/fragment_direct_connect_terminal_0", R.layout.fragment_direct_connect_terminal);
            sKeys.put("layout/fragment_edit_0", R.layout.fragment_edit);
            sKeys.put("layout/fragment_edit_release_plan_0", R.layout.fragment_edit_release_plan);
            sKeys.put("layout/fragment_input_terminal_0", R.layout.fragment_input_terminal);
            sKeys.put("layout/fragment_local_multi_operate_0", R.layout.fragment_local_multi_operate);
            sKeys.put("layout/fragment_local_terminal_list_0", R.layout.fragment_local_terminal_list);
            sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
            sKeys.put("layout/fragment_multi_operate_0", R.layout.fragment_multi_operate);
            sKeys.put("layout/fragment_multi_operate_program_0", R.layout.fragment_multi_operate_program);
            sKeys.put("layout/fragment_multi_operate_schedule_0", R.layout.fragment_multi_operate_schedule);
            sKeys.put("layout/fragment_page_property_0", R.layout.fragment_page_property);
            sKeys.put("layout/fragment_plan_detail_0", R.layout.fragment_plan_detail);
            sKeys.put("layout/fragment_plan_list_0", R.layout.fragment_plan_list);
            sKeys.put("layout/fragment_post_message_0", R.layout.fragment_post_message);
            sKeys.put("layout/fragment_program_list_0", R.layout.fragment_program_list);
            sKeys.put("layout/fragment_program_search_0", R.layout.fragment_program_search);
            sKeys.put("layout/fragment_register_terminal_0", R.layout.fragment_register_terminal);
            sKeys.put("layout/fragment_release_0", R.layout.fragment_release);
            sKeys.put("layout/fragment_release_plan_multi_0", R.layout.fragment_release_plan_multi);
            sKeys.put("layout/fragment_release_schedule_0", R.layout.fragment_release_schedule);
            sKeys.put("layout/fragment_schedule_list_0", R.layout.fragment_schedule_list);
            sKeys.put("layout/fragment_search_schedule_0", R.layout.fragment_search_schedule);
            sKeys.put("layout/fragment_terminal_detail_0", R.layout.fragment_terminal_detail);
            sKeys.put("layout/fragment_terminal_list_0", R.layout.fragment_terminal_list);
            sKeys.put("layout/fragment_terminal_search_0", R.layout.fragment_terminal_search);
            sKeys.put("layout/fragment_terminal_select_0", R.layout.fragment_terminal_select);
            sKeys.put("layout/fragment_terminal_select_search_0", R.layout.fragment_terminal_select_search);
            sKeys.put("layout/fragment_time_day_plan_0", R.layout.fragment_time_day_plan);
            sKeys.put("layout/fragment_time_plan_content_0", R.layout.fragment_time_plan_content);
            sKeys.put("layout/include_program_detail_base_info_tab_0", R.layout.include_program_detail_base_info_tab);
            sKeys.put("layout/include_program_detail_page_tab_0", R.layout.include_program_detail_page_tab);
            sKeys.put("layout/include_program_select_more_0", R.layout.include_program_select_more);
            sKeys.put("layout/item_local_material_0", R.layout.item_local_material);
            sKeys.put("layout/item_local_material_default_icon_0", R.layout.item_local_material_default_icon);
            sKeys.put("layout/item_material_pic_0", R.layout.item_material_pic);
            sKeys.put("layout/item_material_pic_default_icon_0", R.layout.item_material_pic_default_icon);
            sKeys.put("layout/item_program_0", R.layout.item_program);
            sKeys.put("layout/item_program_multi_0", R.layout.item_program_multi);
            sKeys.put("layout/item_release_plan_0", R.layout.item_release_plan);
            sKeys.put("layout/item_release_plan_multi_0", R.layout.item_release_plan_multi);
            sKeys.put("layout/item_release_state_0", R.layout.item_release_state);
            sKeys.put("layout/item_schedule_0", R.layout.item_schedule);
            sKeys.put("layout/item_schedule_multi_0", R.layout.item_schedule_multi);
            sKeys.put("layout/item_select_program_0", R.layout.item_select_program);
            // From here the tags belong to layouts whose codes are in the second switch block.
            // This map ignores blocks and codes entirely, so its order does not affect any lookup.
            sKeys.put("layout/item_terminal_0", R.layout.item_terminal);
            sKeys.put("layout/item_terminal_sadp_search_0", R.layout.item_terminal_sadp_search);
            sKeys.put("layout/item_terminal_search_0", R.layout.item_terminal_search);
            sKeys.put("layout/item_terminal_select_0", R.layout.item_terminal_select);
            sKeys.put("layout/item_wifi_search_0", R.layout.item_wifi_search);
            sKeys.put("layout/local_active_terminal_fragment_0", R.layout.local_active_terminal_fragment);
            sKeys.put("layout/local_device_item_0", R.layout.local_device_item);
            sKeys.put("layout/local_multi_device_item_0", R.layout.local_multi_device_item);
            sKeys.put("layout/pic_video_file_image_0", R.layout.pic_video_file_image);
            sKeys.put("layout/picture_program_setting_fragment_0", R.layout.picture_program_setting_fragment);
            sKeys.put("layout/program_content_fragment_0", R.layout.program_content_fragment);
            sKeys.put("layout/program_detail_fragment_0", R.layout.program_detail_fragment);
            sKeys.put("layout/schedule_content_fragment_0", R.layout.schedule_content_fragment);
            sKeys.put("layout/schedule_day_content_fragment_0", R.layout.schedule_day_content_fragment);
            sKeys.put("layout/schedule_edit_fragment2_0", R.layout.schedule_edit_fragment2);
            sKeys.put("layout/schedule_week_content_fragment_0", R.layout.schedule_week_content_fragment);
            sKeys.put("layout/select_material_fragment_0", R.layout.select_material_fragment);
            sKeys.put("layout/select_program_fragment_0", R.layout.select_program_fragment);
            sKeys.put("layout/select_program_search_fragment_0", R.layout.select_program_search_fragment);
            sKeys.put("layout/simple_text_program_setting_fragment_0", R.layout.simple_text_program_setting_fragment);
            sKeys.put("layout/txt_program_setting_fragment_0", R.layout.txt_program_setting_fragment);
            // The last tag, for code 72. A layout added to layoutIdLookup and the switch needs an
            // entry here too, or getLayoutId returns 0 for its tag.
            sKeys.put("layout/video_program_setting_fragment_0", R.layout.video_program_setting_fragment);
        }
    }
}

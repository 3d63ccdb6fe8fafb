/*
 * Maps this module's data-bound layouts to their generated binding classes for the Android data
 * binding runtime. INTERNAL_LAYOUT_ID_LOOKUP first turns a layout resource id into a local number
 * from 1 to 19. getDataBinder switches on that number, checks the root view's tag against the
 * expected string and constructs the matching binding. getLayoutId goes the other way, from a tag
 * string back to the resource id, through LayoutIdLookup. All tables are static and filled once,
 * so adding a layout means adding a constant, entries in both tables and a switch case together.
 */
package com.soldedex.iso.uicore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.dbcore.R;

import app.binding.ButtonBarBinding;
import app.binding.ButtonImageDataBindingImpl;
import app.binding.CheckItemDataBinding;
import app.binding.DetailPanelBinding;
import app.binding.FontTextOnlyBinding;
import app.binding.FourTextBinding;
import app.binding.FourTextDataBinding;
import app.binding.LinearTextDataBinding;
import app.binding.LinearTextImageBinding;
import app.binding.ListHeaderBinding;
import app.binding.ListItemBinding;
import app.binding.ManyFieldDataBinding;
import app.binding.PairTextDataBinding;
import app.binding.PlainTextDataBinding;
import app.binding.RecyclerRelativeDataBindingImpl;
import app.binding.ScrollProfileDataBindingImpl;
import app.binding.SwitchFormDataBindingImpl;
import app.binding.TextDataBinding;
import app.binding.TwoTextDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method here is a stateless lookup over the static tables below, so one instance can serve
 * any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are the local numbers below. SparseIntArray.get returns 0
     * for a missing key, so every local number is positive and 0 means this mapper does not handle
     * the layout. Sized for the 19 entries put in the static block.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);
    /**
     * Local numbers run from 1 to 19 with no gaps or repeats; each must stay unique and above 0,
     * or two layouts would share a switch case or look absent.
     */
    private static final int LAYOUT_DIALOGACTIONHINTITEM = 1;
    private static final int LAYOUT_DIALOGACTIONHINTITEMITEM = 2;
    private static final int LAYOUT_DIALOGDAPPSIGN = 3;
    private static final int LAYOUT_DIALOGETHDAPPSIGNMESSAGE = 4;
    private static final int LAYOUT_DIALOGETHDAPPSIGNTRANSACTION = 5;
    private static final int LAYOUT_DIALOGETHGASQUESTION = 6;
    private static final int LAYOUT_DIALOGPLEDGEMODE = 7;
    private static final int LAYOUT_DIALOGSELECTIMPORTACCOUNT = 8;
    private static final int LAYOUT_DIALOGSELECTIMPORTPUBLICKEY = 9;
    private static final int LAYOUT_DIALOGSELECTVOTE = 10;
    private static final int LAYOUT_DIALOGSHARE = 11;
    private static final int LAYOUT_ITEMDIALOGGASSETTINGCUSTOM = 12;
    private static final int LAYOUT_ITEMDIALOGGASSETTINGRECOMMEND = 13;
    private static final int LAYOUT_ITEMDIALOGINPUTTIPSALERT = 14;
    private static final int LAYOUT_ITEMDIALOGSELECTIMPORTACCOUNT = 15;
    private static final int LAYOUT_ITEMDIALOGSELECTIMPORTEXITACCOUNT = 16;
    private static final int LAYOUT_ITEMTRANSFERRECORDGASTIPS = 17;
    private static final int LAYOUT_NONETVIEWLAYOUT = 18;
    private static final int LAYOUT_PERMISSIONCHECKDIALOG = 19;

    /**
     * Kept in a nested class so the JVM initializes this table only when getLayoutId first touches
     * it, not when the mapper class loads.
     */
    public static final class LayoutIdLookup {
        /**
         * Keys are root-view tag strings and values are the matching R.layout ids. The same
         * strings are checked again in getDataBinder, so both places must change together.
         */
        public static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<>(19);

        static {
            LAYOUT_ID_BY_TAG.put("layout/dialog_action_hint_item_0", Integer.valueOf(R.layout.dialog_action_hint_item));
            LAYOUT_ID_BY_TAG.put("layout/dialog_action_hint_item_item_0", Integer.valueOf(R.layout.dialog_action_hint_item_item));
            LAYOUT_ID_BY_TAG.put("layout/dialog_dapp_sign_0", Integer.valueOf(R.layout.dialog_dapp_sign));
            LAYOUT_ID_BY_TAG.put("layout/dialog_eth_dapp_sign_message_0", Integer.valueOf(R.layout.dialog_eth_dapp_sign_message));
            LAYOUT_ID_BY_TAG.put("layout/dialog_eth_dapp_sign_transaction_0", Integer.valueOf(R.layout.dialog_eth_dapp_sign_transaction));
            LAYOUT_ID_BY_TAG.put("layout/dialog_eth_gas_question_0", Integer.valueOf(R.layout.dialog_eth_gas_question));
            LAYOUT_ID_BY_TAG.put("layout/dialog_pledge_mode_0", Integer.valueOf(R.layout.dialog_pledge_mode));
            LAYOUT_ID_BY_TAG.put("layout/dialog_select_import_account_0", Integer.valueOf(R.layout.dialog_select_import_account));
            LAYOUT_ID_BY_TAG.put("layout/dialog_select_import_publickey_0", Integer.valueOf(R.layout.dialog_select_import_publickey));
            LAYOUT_ID_BY_TAG.put("layout/dialog_select_vote_0", Integer.valueOf(R.layout.dialog_select_vote));
            LAYOUT_ID_BY_TAG.put("layout/dialog_share_0", Integer.valueOf(R.layout.dialog_share));
            LAYOUT_ID_BY_TAG.put("layout/item_dialog_gas_setting_custom_0", Integer.valueOf(R.layout.item_dialog_gas_setting_custom));
            LAYOUT_ID_BY_TAG.put("layout/item_dialog_gas_setting_recommend_0", Integer.valueOf(R.layout.item_dialog_gas_setting_recommend));
            LAYOUT_ID_BY_TAG.put("layout/item_dialog_input_tips_alert_0", Integer.valueOf(R.layout.item_dialog_input_tips_alert));
            LAYOUT_ID_BY_TAG.put("layout/item_dialog_select_import_account_0", Integer.valueOf(R.layout.item_dialog_select_import_account));
            LAYOUT_ID_BY_TAG.put("layout/item_dialog_select_import_exit_account_0", Integer.valueOf(R.layout.item_dialog_select_import_exit_account));
            LAYOUT_ID_BY_TAG.put("layout/item_transfer_record_gas_tips_0", Integer.valueOf(R.layout.item_transfer_record_gas_tips));
            LAYOUT_ID_BY_TAG.put("layout/nonet_view_layout_0", Integer.valueOf(R.layout.nonet_view_layout));
            LAYOUT_ID_BY_TAG.put("layout/permission_check_dialog_0", Integer.valueOf(R.layout.permission_check_dialog));
        }
    }

    /**
     * Maps binding-variable ids to names for convertBrIdToString; only id 0 is registered.
     */
    public static final class BrIdLookup {
        public static final SparseArray<String> BR_NAMES = new SparseArray<>(1);

        static {
            // Id 0 is the data binding library's _all id, which stands for every bindable property
            // at once.
            BR_NAMES.put(0, "_all");
        }
    }

    static {
        // Each R.layout id gets the local number used as a switch label in getDataBinder; for
        // example, R.layout.dialog_share maps to 11, which selects the
        // RecyclerRelativeDataBindingImpl case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_action_hint_item, LAYOUT_DIALOGACTIONHINTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_action_hint_item_item, LAYOUT_DIALOGACTIONHINTITEMITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dapp_sign, LAYOUT_DIALOGDAPPSIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_eth_dapp_sign_message, LAYOUT_DIALOGETHDAPPSIGNMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_eth_dapp_sign_transaction, LAYOUT_DIALOGETHDAPPSIGNTRANSACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_eth_gas_question, LAYOUT_DIALOGETHGASQUESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pledge_mode, LAYOUT_DIALOGPLEDGEMODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_import_account, LAYOUT_DIALOGSELECTIMPORTACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_import_publickey, LAYOUT_DIALOGSELECTIMPORTPUBLICKEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_vote, LAYOUT_DIALOGSELECTVOTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_gas_setting_custom, LAYOUT_ITEMDIALOGGASSETTINGCUSTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_gas_setting_recommend, LAYOUT_ITEMDIALOGGASSETTINGRECOMMEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_input_tips_alert, LAYOUT_ITEMDIALOGINPUTTIPSALERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_select_import_account, LAYOUT_ITEMDIALOGSELECTIMPORTACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_select_import_exit_account, LAYOUT_ITEMDIALOGSELECTIMPORTEXITACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transfer_record_gas_tips, LAYOUT_ITEMTRANSFERRECORDGASTIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nonet_view_layout, LAYOUT_NONETVIEWLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permission_check_dialog, LAYOUT_PERMISSIONCHECKDIALOG);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Returns one dependency, the library's base-adapters mapper. The data binding runtime
        // also consults mappers listed here, so bindings defined there stay reachable when this
        // mapper returns null.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // A new instance is created on each call; the list's capacity of 1 matches this single
        // entry.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view. Unknown layouts yield null; a known layout needs
     * a tag and returns a fresh binding only when the tag matches exactly, and throws otherwise.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id from another module is missing from the table, so get returns 0 and the
        // method skips straight to returning null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // getTag returns Object; the String.equals calls below succeed only for a String with
            // exactly the expected text, so a tag of any other type also ends in the invalid-tag
            // exception.
            Object tag = view.getTag();
            // A known layout with no tag cannot be checked, so this fails fast with a
            // RuntimeException instead of binding an unverified view.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Shared by every case for the error message; it is created only on a mismatch, so the
            // success path allocates nothing extra.
            StringBuilder stringBuilder;
            // Cases cover exactly 1 to 19; a value put into INTERNAL_LAYOUT_ID_LOOKUP without a
            // matching case here falls out of the switch, and the method returns null.
            switch (localizedLayoutId) {
                case LAYOUT_DIALOGACTIONHINTITEM /*1*/:
                    // Only this exact string is accepted; a view tagged
                    // layout/dialog_action_hint_item_1, for example, reaches the throw below with
                    // that text after Received.
                    if ("layout/dialog_action_hint_item_0".equals(tag)) {
                        return new TwoTextDataBinding(component, view);
                    }
                    // The message names both the layout and the actual tag so a misconfigured view
                    // can be traced; the throw ends the case, so no break is needed.
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("The tag for dialog_action_hint_item is invalid. Received: ");
                    stringBuilder.append(tag);
                    throw new IllegalArgumentException(stringBuilder.toString());
                case LAYOUT_DIALOGACTIONHINTITEMITEM /*2*/:
                    if ("layout/dialog_action_hint_item_item_0".equals(tag)) {
                        return new PairTextDataBinding(component, view);
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("The tag for dialog_action_hint_item_item is invalid. Received: ");
                    stringBuilder.append(tag);
                    throw new IllegalArgumentException(stringBuilder.toString());
                // Each case pairs one layout with exactly one binding class; here dialog_dapp_sign
                // yields ButtonBarBinding.
                case LAYOUT_DIALOGDAPPSIGN /*3*/:
                    if ("layout/dialog_dapp_sign_0".equals(tag)) {
                        return new ButtonBarBinding(component, view);
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("The tag for dialog_dapp_sign is invalid. Received: ");
                    stringBuilder.append(tag);
                    throw new IllegalArgumentException(stringBuilder.toString());
                case LAYOUT_DIALOGETHDAPPSIGNMESSAGE /*4*/:
                    if ("layout/dialog_eth_dapp_sign_message_0".equals(tag)) {
                        return new ButtonImageDataBindingImpl(component, view);
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("The tag for dialog_eth_dapp_sign_message is invalid. Received: ");
                    stringBuilder.append(tag);
                    throw new IllegalArgumentException(stringBuilder.toString());
                case LAYOUT_DIALOGETHDAPPSIGNTRANSACTION /*5*/:
                    if ("layout/dialog_eth_dapp_sign_transaction_0".equals(tag)) {
                        return new ScrollProfileDataBindingImpl(component, view);
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("The tag for dialog_eth_dapp_sign_transaction is invalid. Received: ");
                    stringBuilder.append(tag);
                    throw new IllegalArgumentException(stringBuilder.toString());
                case LAYOUT_DIALOGETHGASQUESTION /*6*/:
                    if ("layout/dialog_eth_gas_question_0".equals(tag)) {
                        return new LinearTextDataBinding(component, view);
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("The tag for dialog_eth_gas_question is invalid. Received: ");
                    stringBuilder.append(tag);
                    throw new IllegalArgumentException(stringBuilder.toString());
                case LAYOUT_DIALOGPLEDGEMODE /*7*/:
                    if ("layout/dialog_pledge_mode_0".equals(tag)) {
                        return new ManyFieldDataBinding(component, view);
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("The tag for dialog_pledge_mode is invalid. Received: ");
                    stringBuilder.append(tag);
                    throw new IllegalArgumentException(stringBuilder.toString());
                case LAYOUT_DIALOGSELECTIMPORTACCOUNT /*8*/:
                    if ("layout/dialog_select_import_account_0".equals(tag)) {
                        return new ListHeaderBinding(component, view);
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("The tag for dialog_select_import_account is invalid. Received: ");
                    stringBuilder.append(tag);
                    throw new IllegalArgumentException(stringBuilder.toString());
                case LAYOUT_DIALOGSELECTIMPORTPUBLICKEY /*9*/:
                    if ("layout/dialog_select_import_publickey_0".equals(tag)) {
                        return new ListItemBinding(component, view);
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("The tag for dialog_select_import_publickey is invalid. Received: ");
                    stringBuilder.append(tag);
                    throw new IllegalArgumentException(stringBuilder.toString());
                case LAYOUT_DIALOGSELECTVOTE /*10*/:
                    if ("layout/dialog_select_vote_0".equals(tag)) {
                        return new SwitchFormDataBindingImpl(component, view);
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("The tag for dialog_select_vote is invalid. Received: ");
                    stringBuilder.append(tag);
                    throw new IllegalArgumentException(stringBuilder.toString());
                // Worked example: getDataBinder(component, view, R.layout.dialog_share) looks up
                // 11 and lands here. With tag layout/dialog_share_0 it returns a new
                // RecyclerRelativeDataBindingImpl. With tag layout/dialog_share_1 it throws
                // IllegalArgumentException reading The tag for dialog_share is invalid. Received:
                // layout/dialog_share_1.
                case LAYOUT_DIALOGSHARE /*11*/:
                    if ("layout/dialog_share_0".equals(tag)) {
                        return new RecyclerRelativeDataBindingImpl(component, view);
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("The tag for dialog_share is invalid. Received: ");
                    stringBuilder.append(tag);
                    throw new IllegalArgumentException(stringBuilder.toString());
                case LAYOUT_ITEMDIALOGGASSETTINGCUSTOM /*12*/:
                    if ("layout/item_dialog_gas_setting_custom_0".equals(tag)) {
                        return new PlainTextDataBinding(component, view);
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("The tag for item_dialog_gas_setting_custom is invalid. Received: ");
                    stringBuilder.append(tag);
                    throw new IllegalArgumentException(stringBuilder.toString());
                case LAYOUT_ITEMDIALOGGASSETTINGRECOMMEND /*13*/:
                    if ("layout/item_dialog_gas_setting_recommend_0".equals(tag)) {
                        return new FourTextDataBinding(component, view);
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("The tag for item_dialog_gas_setting_recommend is invalid. Received: ");
                    stringBuilder.append(tag);
                    throw new IllegalArgumentException(stringBuilder.toString());
                case LAYOUT_ITEMDIALOGINPUTTIPSALERT /*14*/:
                    if ("layout/item_dialog_input_tips_alert_0".equals(tag)) {
                        return new TextDataBinding(component, view);
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("The tag for item_dialog_input_tips_alert is invalid. Received: ");
                    stringBuilder.append(tag);
                    throw new IllegalArgumentException(stringBuilder.toString());
                case LAYOUT_ITEMDIALOGSELECTIMPORTACCOUNT /*15*/:
                    if ("layout/item_dialog_select_import_account_0".equals(tag)) {
                        return new CheckItemDataBinding(component, view);
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("The tag for item_dialog_select_import_account is invalid. Received: ");
                    stringBuilder.append(tag);
                    throw new IllegalArgumentException(stringBuilder.toString());
                case LAYOUT_ITEMDIALOGSELECTIMPORTEXITACCOUNT /*16*/:
                    if ("layout/item_dialog_select_import_exit_account_0".equals(tag)) {
                        return new FontTextOnlyBinding(component, view);
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("The tag for item_dialog_select_import_exit_account is invalid. Received: ");
                    stringBuilder.append(tag);
                    throw new IllegalArgumentException(stringBuilder.toString());
                case LAYOUT_ITEMTRANSFERRECORDGASTIPS /*17*/:
                    if ("layout/item_transfer_record_gas_tips_0".equals(tag)) {
                        return new FourTextBinding(component, view);
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("The tag for item_transfer_record_gas_tips is invalid. Received: ");
                    stringBuilder.append(tag);
                    throw new IllegalArgumentException(stringBuilder.toString());
                case LAYOUT_NONETVIEWLAYOUT /*18*/:
                    if ("layout/nonet_view_layout_0".equals(tag)) {
                        return new LinearTextImageBinding(component, view);
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("The tag for nonet_view_layout is invalid. Received: ");
                    stringBuilder.append(tag);
                    throw new IllegalArgumentException(stringBuilder.toString());
                // The highest local number; a new layout would take 20 and need its own case after
                // this one.
                case LAYOUT_PERMISSIONCHECKDIALOG /*19*/:
                    if ("layout/permission_check_dialog_0".equals(tag)) {
                        return new DetailPanelBinding(component, view);
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("The tag for permission_check_dialog is invalid. Received: ");
                    stringBuilder.append(tag);
                    throw new IllegalArgumentException(stringBuilder.toString());
            }
        }
        // Reached for layouts missing from the table and for any local number without a case; null
        // tells the caller this mapper does not handle the layout.
        return null;
    }

    /**
     * Resolves a root-view tag string to its R.layout id and returns 0 both for null and for any
     * tag not in LayoutIdLookup. For example, layout/dialog_share_0 gives R.layout.dialog_share,
     * while layout/dialog_share_1 gives 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        // A null tag maps to 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.LAYOUT_ID_BY_TAG.get(tag);
        // Unboxes only when an entry exists, since unboxing a null Integer would throw
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    /**
     * Handles layouts bound from several root views. This mapper builds no such binding and always
     * returns null, but it still insists that the first view of a known layout carries a tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The null and length checks come first so views[0] is read only when it exists; a tag is
        // demanded only when the layout maps to a local number above 0.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Returns the name for a binding-variable id, or null for any id other than 0, since
     * SparseArray.get yields null for a missing key.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        return BrIdLookup.BR_NAMES.get(localId);
    }
}

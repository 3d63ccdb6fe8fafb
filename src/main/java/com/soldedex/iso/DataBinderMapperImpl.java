/*
 * Maps Android layout resource ids and view tags to the data binding classes that wrap inflated
 * views, serving the androidx data binding library through the DataBinderMapper contract. A layout
 * id is first turned into a small internal constant through INTERNAL_LAYOUT_ID_LOOKUP. A switch on
 * that constant then checks the root view's tag string and builds the one binding class paired
 * with that layout. getLayoutId runs the reverse path, turning a tag string into a layout id
 * through InnerLayoutIdLookup, and convertBrIdToString turns bindable property ids into names
 * through InnerBrLookup. All three tables are filled in static initializers when the class loads,
 * and collectDependencies names three further mappers that are served alongside this one.
 */
package com.soldedex.iso;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.CoinDetailBinding;
import app.ui.binding.DefiLeadStepsBinding;
import app.ui.binding.ContactDetailsItemBinding;
import app.ui.binding.ContactTitleItemBinding;
import app.ui.binding.AgentSearchItemBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.HeaderCardBinding;
import app.ui.binding.HeaderDataBinding;
import app.ui.binding.HomeLeadBinding;
import app.ui.binding.ImageListItemBinding;
import app.ui.binding.ItemPairBinding;
import app.ui.binding.RelativeTextFormBinding;
import app.ui.binding.ImageTripleBinding;
import app.ui.binding.CoinAppBindingImpl;
import app.ui.binding.ComplexBannerItemBinding;
import app.ui.binding.BannerListBinding;
import app.ui.binding.CategoryItemBinding;
import app.ui.binding.FindDappItemBinding;
import app.ui.binding.DappCollectionBinding;
import app.ui.binding.DocumentImageBinding;
import app.ui.binding.MyAppItemBinding;
import app.ui.binding.DappSearchItemBinding;
import app.ui.binding.RecommendCardBinding;
import app.ui.binding.CoinAppItemBinding;
import app.ui.binding.FrameTextBinding;
import app.ui.binding.ItemTotalBinding;
import app.ui.binding.IntegralTypeItemBinding;
import app.ui.binding.SevenTextBinding;
import app.ui.binding.TitleImageBinding;
import app.ui.binding.LockUpDetailItemBinding;
import app.ui.binding.CardRecyclerBinding;
import app.ui.binding.ImageTextGroupBinding;
import app.ui.binding.NoticeItemBinding;
import app.ui.binding.ThreeFontTextBinding;
import app.ui.binding.SummaryPanelBinding;
import app.ui.binding.EmptyLinearBinding;
import app.ui.binding.FourTextBinding;
import app.ui.binding.ListHeaderBindingImpl;
import app.ui.binding.DetailBinding;
import app.ui.binding.GuidelineTextBinding;
import app.ui.binding.SimpleTextBinding;
import app.ui.binding.ImageGridBinding;
import app.ui.binding.RecentItemBinding;
import app.ui.binding.ShadowNoticeBinding;
import app.ui.binding.ItemBannerBinding;
import app.ui.binding.InputDialogBinding;
import app.ui.binding.RecyclerFontBinding;
import app.ui.binding.ToolItemBinding;
import app.ui.binding.RoundTextBinding;
import app.ui.binding.ImageTextBinding;
import app.ui.binding.BannerBinding;
import app.ui.binding.ProgressDetailBinding;
import app.ui.binding.ImageRecyclerBinding;
import app.ui.binding.TransferRecordSelectItemBinding;
import app.ui.binding.EditTextFormBinding;
import app.ui.binding.TronVoteSelectedItemBinding;
import app.ui.binding.RoundTextFrameBinding;
import app.ui.binding.VerifyWordsHeaderBinding;
import app.ui.binding.ItemFilterBinding;
import app.ui.binding.ItemFieldsBinding;
import app.ui.binding.MainPanelBinding;
import app.ui.binding.GalleryBinding;
import app.ui.binding.LinearImageBinding;
import app.ui.binding.LinearSectionBinding;
import app.ui.binding.HomeLeadSwitchWalletBinding;
import app.ui.binding.ProductDetailBinding;
import app.ui.binding.ProfileInfoBinding;
import app.ui.binding.ProfileMenuBinding;
import app.ui.binding.ProfileSettingBinding;
import app.ui.binding.ProgressBinding;
import app.ui.binding.ProgressDialogBinding;
import app.ui.binding.DefiLeadStepOneBinding;
import app.ui.binding.ContainerBinding;
import app.ui.binding.QuotationListBinding;
import app.ui.binding.RelativeCardBinding;
import app.ui.binding.RelativeSectionBinding;
import app.ui.binding.BackupWordItemBinding;
import app.ui.binding.DefiLeadStepSixBinding;
import app.ui.binding.ScrollViewBindingImpl;
import app.ui.binding.ShadowCardBinding;
import app.ui.binding.CpuNetLeaseItemBinding;
import app.ui.binding.SimpleHeaderBinding;
import app.ui.binding.TitleBarBinding;
import app.ui.binding.TitledRelativeBinding;
import app.ui.binding.ShadowTextBinding;
import binding.ViewHolderProxyPayAmountBinding;
import app.ui.binding.TextRowBinding;
import app.ui.binding.RadioFormBinding;
import app.ui.binding.TabLayoutBinding;
import app.ui.binding.ConstraintFontBinding;
import app.ui.binding.ProxyPayRechargeHeaderBinding;
import app.ui.binding.ExchangeDetailBinding;

/**
 * Holds no instance fields, only static tables, so every instance behaves the same; each public
 * method is final and overrides a DataBinderMapper method.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal layout constants run from 1 to 93 with no gaps, one per layout, and they rise
   * with the layout names in alphabetical order. They must stay positive and distinct.
   * SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as "not handled
   * here", so a constant of 0 would make its layout unreachable. A duplicate would send two
   * layouts into the same case.
   */
  private static final int LAYOUT_ACTIVITYQUOTATIONEDITOPTINAL = 1;

  private static final int LAYOUT_ACTIVITYTOKENDETAIL = 2;

  private static final int LAYOUT_DEFILEADPROXYPAY = 3;

  private static final int LAYOUT_DEFILEADSTEPFIVE = 4;

  /**
   * getDataBinder builds ProgressBinding for this layout and also for LAYOUT_DEFILEADSTEPTWO (9).
   */
  private static final int LAYOUT_DEFILEADSTEPFOUR = 5;

  private static final int LAYOUT_DEFILEADSTEPONE = 6;

  private static final int LAYOUT_DEFILEADSTEPSIX = 7;

  private static final int LAYOUT_DEFILEADSTEPTHREE = 8;

  /**
   * getDataBinder builds ProgressBinding for this layout and also for LAYOUT_DEFILEADSTEPFOUR (5),
   * so the two are told apart only by their tags.
   */
  private static final int LAYOUT_DEFILEADSTEPTWO = 9;

  private static final int LAYOUT_DEFILEADVIEW = 10;

  private static final int LAYOUT_DIALOGSHOREITEMBTN = 11;

  private static final int LAYOUT_HOMELEADCLOUDBACKUP = 12;

  private static final int LAYOUT_HOMELEADFREERESOURCE = 13;

  private static final int LAYOUT_HOMELEADSWITCHSYSTEM = 14;

  private static final int LAYOUT_HOMELEADSWITCHWALLET = 15;

  private static final int LAYOUT_HOMELEADVIEW = 16;

  private static final int LAYOUT_INVATATIONHOTCOMMENTTAGLAYOUT = 17;

  private static final int LAYOUT_ITEMADDCONTACTSDETAILS = 18;

  private static final int LAYOUT_ITEMADDCONTACTSTITLE = 19;

  private static final int LAYOUT_ITEMADDRESSMANAGER = 20;

  private static final int LAYOUT_ITEMAGENTCONTEN = 21;

  private static final int LAYOUT_ITEMAGENTSEARCH = 22;

  private static final int LAYOUT_ITEMAGENTTITLE = 23;

  private static final int LAYOUT_ITEMAREACODE = 24;

  private static final int LAYOUT_ITEMBACKUPSWORDS = 25;

  private static final int LAYOUT_ITEMCONFIRMCONTENT = 26;

  private static final int LAYOUT_ITEMCONFIRMTITLE = 27;

  private static final int LAYOUT_ITEMCPUNETFRENCHCURRENCYBUY = 28;

  private static final int LAYOUT_ITEMCPUNETFRENCHCURRENCYLEASE = 29;

  private static final int LAYOUT_ITEMCURRENCYHAVE = 30;

  private static final int LAYOUT_ITEMDAPPRANKING = 31;

  private static final int LAYOUT_ITEMDAPPRANKINGHEAD = 32;

  private static final int LAYOUT_ITEMDIALOGFEEDTYPE = 33;

  private static final int LAYOUT_ITEMEXPERT = 34;

  private static final int LAYOUT_ITEMFEEDBACKIMAGE = 35;

  private static final int LAYOUT_ITEMFINDCOMPLEXAPP = 36;

  private static final int LAYOUT_ITEMFINDCOMPLEXBANNER = 37;

  private static final int LAYOUT_ITEMFINDCOMPLEXLIST = 38;

  private static final int LAYOUT_ITEMFINDCONVENIENTAPP = 39;

  private static final int LAYOUT_ITEMFINDDAPP = 40;

  private static final int LAYOUT_ITEMFINDDAPPCOLLECT = 41;

  private static final int LAYOUT_ITEMFINDDOCUMENT = 42;

  private static final int LAYOUT_ITEMFINDMYAPP = 43;

  private static final int LAYOUT_ITEMFINDRECENTSEARCH = 44;

  private static final int LAYOUT_ITEMFINDRECOMMENDAPP = 45;

  private static final int LAYOUT_ITEMFINDSEARCHITEM = 46;

  private static final int LAYOUT_ITEMFROZENBANLANCE = 47;

  private static final int LAYOUT_ITEMINTEGRALRECORDLIST = 48;

  private static final int LAYOUT_ITEMINTEGRALTYPELIST = 49;

  private static final int LAYOUT_ITEMKEYPAIRGENERATORHISTORY = 50;

  private static final int LAYOUT_ITEMKEYPAIRGENERATORHISTORYHEAD = 51;

  private static final int LAYOUT_ITEMLOCKUPDETAIL = 52;

  private static final int LAYOUT_ITEMLOCKUPHEAD = 53;

  private static final int LAYOUT_ITEMNEWWALLETLIST = 54;

  private static final int LAYOUT_ITEMNOTICE = 55;

  private static final int LAYOUT_ITEMPOWER = 56;

  private static final int LAYOUT_ITEMPOWERACCOUNT = 57;

  private static final int LAYOUT_ITEMPOWERINTRODUCE = 58;

  private static final int LAYOUT_ITEMPOWERKEY = 59;

  private static final int LAYOUT_ITEMQUOTATIONCHAINLIST = 60;

  private static final int LAYOUT_ITEMQUOTATIONCHAINLISTEDIT = 61;

  private static final int LAYOUT_ITEMQUOTATIONDETAILTRANSACTION = 62;

  private static final int LAYOUT_ITEMQUOTATIONPOPEXCHANGELIST = 63;

  private static final int LAYOUT_ITEMQUOTATIONSEARCHRECOMMENDLIST = 64;

  private static final int LAYOUT_ITEMRECENTLY = 65;

  private static final int LAYOUT_ITEMRESORDER = 66;

  private static final int LAYOUT_ITEMRPC = 67;

  private static final int LAYOUT_ITEMRPCCUSTOM = 68;

  private static final int LAYOUT_ITEMRPCSELECT = 69;

  private static final int LAYOUT_ITEMTOOLRECYCLER = 70;

  private static final int LAYOUT_ITEMTOPVERTIFYWORDS = 71;

  private static final int LAYOUT_ITEMTRANSFERACCOUNTRECORD = 72;

  private static final int LAYOUT_ITEMTRANSFERRECORDHEADER = 73;

  private static final int LAYOUT_ITEMTRANSFERRECORDLIST = 74;

  private static final int LAYOUT_ITEMTRANSFERRECORDPAGER = 75;

  private static final int LAYOUT_ITEMTRANSFERRECORDSELECT = 76;

  private static final int LAYOUT_ITEMTRONVOTELIST = 77;

  private static final int LAYOUT_ITEMTRONVOTESELECTED = 78;

  private static final int LAYOUT_ITEMVERIFYWORDS = 79;

  private static final int LAYOUT_ITEMVERIFYWORDSHEADER = 80;

  private static final int LAYOUT_ITEMVOTELIST = 81;

  private static final int LAYOUT_ITEMWALLETCOIN = 82;

  private static final int LAYOUT_ITEMWALLETLIST = 83;

  private static final int LAYOUT_LATTICEIAMGELAYOUT = 84;

  private static final int LAYOUT_QUOTATIONLISTADDOPTINALFOOTER = 85;

  private static final int LAYOUT_VIEWHOLDERPROXYORDERLIST = 86;

  /**
   * This is the only layout whose binding class is imported from the binding package rather than
   * from app.ui.binding.
   */
  private static final int LAYOUT_VIEWHOLDERPROXYPAYAMOUNT = 87;

  private static final int LAYOUT_VIEWHOLDERPROXYPAYHISTORY = 88;

  private static final int LAYOUT_VIEWHOLDERPROXYPAYRECHARGE = 89;

  private static final int LAYOUT_VIEWHOLDERPROXYPAYRECHARGEDESC = 90;

  private static final int LAYOUT_VIEWHOLDERPROXYPAYRECHARGEFOOTER = 91;

  private static final int LAYOUT_VIEWHOLDERPROXYPAYRECHARGEHEADER = 92;

  /**
   * The highest constant, 93, equals the number of layouts and the initial capacity of both
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Adding a layout takes a new constant,
   * a put in the static block below, a switch case in getDataBinder and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_VIEWITEMEXCHANGED = 93;

  /**
   * Keys are R.layout resource ids and values are the internal constants above. A key that is not
   * present yields 0 from get, and every caller here reads that as an unknown layout. The capacity
   * of 93 matches the number of puts exactly, so the array does not grow while the static block
   * runs.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(93);

  static {
    // This is the first of 93 puts, one per constant. Each layout name and therefore each resource
    // id appears once. A repeated key would silently overwrite the earlier value and leave that
    // constant with no way in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quotation_edit_optinal, LAYOUT_ACTIVITYQUOTATIONEDITOPTINAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_token_detail, LAYOUT_ACTIVITYTOKENDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.defi_lead_proxy_pay, LAYOUT_DEFILEADPROXYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.defi_lead_stepfive, LAYOUT_DEFILEADSTEPFIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.defi_lead_stepfour, LAYOUT_DEFILEADSTEPFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.defi_lead_stepone, LAYOUT_DEFILEADSTEPONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.defi_lead_stepsix, LAYOUT_DEFILEADSTEPSIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.defi_lead_stepthree, LAYOUT_DEFILEADSTEPTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.defi_lead_steptwo, LAYOUT_DEFILEADSTEPTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.defi_lead_view, LAYOUT_DEFILEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_shore_item_btn, LAYOUT_DIALOGSHOREITEMBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_lead_cloudbackup, LAYOUT_HOMELEADCLOUDBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_lead_free_resource, LAYOUT_HOMELEADFREERESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_lead_switch_system, LAYOUT_HOMELEADSWITCHSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_lead_switch_wallet, LAYOUT_HOMELEADSWITCHWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_lead_view, LAYOUT_HOMELEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invatation_hot_comment_tag_layout, LAYOUT_INVATATIONHOTCOMMENTTAGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_addcontacts_details, LAYOUT_ITEMADDCONTACTSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_addcontacts_title, LAYOUT_ITEMADDCONTACTSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_manager, LAYOUT_ITEMADDRESSMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_agent_conten, LAYOUT_ITEMAGENTCONTEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_agent_search, LAYOUT_ITEMAGENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_agent_title, LAYOUT_ITEMAGENTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_area_code, LAYOUT_ITEMAREACODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_backups_words, LAYOUT_ITEMBACKUPSWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_confirm_content, LAYOUT_ITEMCONFIRMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_confirm_title, LAYOUT_ITEMCONFIRMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cpu_net_french_currency_buy, LAYOUT_ITEMCPUNETFRENCHCURRENCYBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cpu_net_french_currency_lease, LAYOUT_ITEMCPUNETFRENCHCURRENCYLEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_currency_have, LAYOUT_ITEMCURRENCYHAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dapp_ranking, LAYOUT_ITEMDAPPRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dapp_ranking_head, LAYOUT_ITEMDAPPRANKINGHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_feed_type, LAYOUT_ITEMDIALOGFEEDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_expert, LAYOUT_ITEMEXPERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_image, LAYOUT_ITEMFEEDBACKIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_complex_app, LAYOUT_ITEMFINDCOMPLEXAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_complex_banner, LAYOUT_ITEMFINDCOMPLEXBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_complex_list, LAYOUT_ITEMFINDCOMPLEXLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_convenient_app, LAYOUT_ITEMFINDCONVENIENTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_dapp, LAYOUT_ITEMFINDDAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_dapp_collect, LAYOUT_ITEMFINDDAPPCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_document, LAYOUT_ITEMFINDDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_my_app, LAYOUT_ITEMFINDMYAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_recent_search, LAYOUT_ITEMFINDRECENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_recommend_app, LAYOUT_ITEMFINDRECOMMENDAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_search_item, LAYOUT_ITEMFINDSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_frozen_banlance, LAYOUT_ITEMFROZENBANLANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_integral_record_list, LAYOUT_ITEMINTEGRALRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_integral_type_list, LAYOUT_ITEMINTEGRALTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_key_pair_generator_history, LAYOUT_ITEMKEYPAIRGENERATORHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_key_pair_generator_history_head, LAYOUT_ITEMKEYPAIRGENERATORHISTORYHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lock_up_detail, LAYOUT_ITEMLOCKUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lock_up_head, LAYOUT_ITEMLOCKUPHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_wallet_list, LAYOUT_ITEMNEWWALLETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice, LAYOUT_ITEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_power, LAYOUT_ITEMPOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_power_account, LAYOUT_ITEMPOWERACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_power_introduce, LAYOUT_ITEMPOWERINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_power_key, LAYOUT_ITEMPOWERKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quotation_chain_list, LAYOUT_ITEMQUOTATIONCHAINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quotation_chain_list_edit, LAYOUT_ITEMQUOTATIONCHAINLISTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quotation_detail_transaction, LAYOUT_ITEMQUOTATIONDETAILTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quotation_pop_exchange_list, LAYOUT_ITEMQUOTATIONPOPEXCHANGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quotation_search_recommend_list, LAYOUT_ITEMQUOTATIONSEARCHRECOMMENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recently, LAYOUT_ITEMRECENTLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_order, LAYOUT_ITEMRESORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rpc, LAYOUT_ITEMRPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rpc_custom, LAYOUT_ITEMRPCCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rpc_select, LAYOUT_ITEMRPCSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tool_recycler, LAYOUT_ITEMTOOLRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_vertify_words, LAYOUT_ITEMTOPVERTIFYWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transfer_account_record, LAYOUT_ITEMTRANSFERACCOUNTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transfer_record_header, LAYOUT_ITEMTRANSFERRECORDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transfer_record_list, LAYOUT_ITEMTRANSFERRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transfer_record_pager, LAYOUT_ITEMTRANSFERRECORDPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transfer_record_select, LAYOUT_ITEMTRANSFERRECORDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tron_vote_list, LAYOUT_ITEMTRONVOTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tron_vote_selected, LAYOUT_ITEMTRONVOTESELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_verify_words, LAYOUT_ITEMVERIFYWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_verify_words_header, LAYOUT_ITEMVERIFYWORDSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vote_list, LAYOUT_ITEMVOTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wallet_coin, LAYOUT_ITEMWALLETCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wallet_list, LAYOUT_ITEMWALLETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lattice_iamge_layout, LAYOUT_LATTICEIAMGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quotation_list_add_optinal_footer, LAYOUT_QUOTATIONLISTADDOPTINALFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_holder_proxy_order_list, LAYOUT_VIEWHOLDERPROXYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_holder_proxy_pay_amount, LAYOUT_VIEWHOLDERPROXYPAYAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_holder_proxy_pay_history, LAYOUT_VIEWHOLDERPROXYPAYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_holder_proxy_pay_recharge, LAYOUT_VIEWHOLDERPROXYPAYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_holder_proxy_pay_recharge_desc, LAYOUT_VIEWHOLDERPROXYPAYRECHARGEDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_holder_proxy_pay_recharge_footer, LAYOUT_VIEWHOLDERPROXYPAYRECHARGEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_holder_proxy_pay_recharge_header, LAYOUT_VIEWHOLDERPROXYPAYRECHARGEHEADER);
    // After this last put, all 93 constants are registered and the array holds exactly its initial
    // capacity.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_exchanged, LAYOUT_VIEWITEMEXCHANGED);
  }

  /**
   * Builds the binding for a single inflated root view. The resource id becomes an internal
   * constant, the view's tag is checked against the one string that constant accepts, and the
   * matching binding constructor runs. Returns null when the layout id is not in
   * INTERNAL_LAYOUT_ID_LOOKUP, which tells the caller that this mapper does not handle that
   * layout.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_notice yields 55 (LAYOUT_ITEMNOTICE). An id that is registered
    // nowhere here yields SparseIntArray's default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go through the tag checks. An unknown layout skips them completely, so
    // even a view with a null tag gets null back instead of an exception.
    if(localizedLayoutId > 0) {
      // Each case below compares this tag against a "layout/<name>_0" string, so for a known
      // layout the tag must carry exactly that form.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with no tag cannot match any case, so the method throws a
        // RuntimeException before the switch.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name wrapped as "layout/<name>_0", and
      // builds one binding class from the component and view. Any other tag throws an
      // IllegalArgumentException that names the layout and the received tag. Every value the
      // static block stores has a case here, so after a positive lookup control returns or throws
      // inside the switch and never reaches the final null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYQUOTATIONEDITOPTINAL: {
          // The string literal is the receiver of equals. A tag that is not a String, such as an
          // Integer, simply fails the comparison and reaches the throw instead of causing a
          // ClassCastException.
          if ("layout/activity_quotation_edit_optinal_0".equals(tag)) {
            // The pairing of this layout with its binding class exists only in this case. The tag
            // literal must stay identical to this layout's key in InnerLayoutIdLookup so that
            // getLayoutId and this method agree.
            return new QuotationListBinding(component, view);
          }
          // The message includes the received tag verbatim. For example, a view tagged
          // "layout/activity_quotation_edit_optinal_1" is reported with that full string, which
          // shows whether the layout name or only the suffix differs.
          throw new IllegalArgumentException("The tag for activity_quotation_edit_optinal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOKENDETAIL: {
          if ("layout/activity_token_detail_0".equals(tag)) {
            return new ScrollViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_token_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DEFILEADPROXYPAY: {
          if ("layout/defi_lead_proxy_pay_0".equals(tag)) {
            return new HeaderDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for defi_lead_proxy_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_DEFILEADSTEPFIVE: {
          if ("layout/defi_lead_stepfive_0".equals(tag)) {
            return new TitledRelativeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for defi_lead_stepfive is invalid. Received: " + tag);
        }
        // This case and LAYOUT_DEFILEADSTEPTWO both build ProgressBinding, so any change to that
        // class's constructor or fields affects both layouts.
        case  LAYOUT_DEFILEADSTEPFOUR: {
          if ("layout/defi_lead_stepfour_0".equals(tag)) {
            return new ProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for defi_lead_stepfour is invalid. Received: " + tag);
        }
        case  LAYOUT_DEFILEADSTEPONE: {
          if ("layout/defi_lead_stepone_0".equals(tag)) {
            return new DefiLeadStepOneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for defi_lead_stepone is invalid. Received: " + tag);
        }
        case  LAYOUT_DEFILEADSTEPSIX: {
          if ("layout/defi_lead_stepsix_0".equals(tag)) {
            return new DefiLeadStepSixBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for defi_lead_stepsix is invalid. Received: " + tag);
        }
        // stepthree gets ProgressDialogBinding, a different class from the ProgressBinding that
        // stepfour and steptwo share.
        case  LAYOUT_DEFILEADSTEPTHREE: {
          if ("layout/defi_lead_stepthree_0".equals(tag)) {
            return new ProgressDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for defi_lead_stepthree is invalid. Received: " + tag);
        }
        // This is the second user of ProgressBinding. Only the tag, "layout/defi_lead_steptwo_0"
        // here against "layout/defi_lead_stepfour_0" above, separates the two layouts on their way
        // in.
        case  LAYOUT_DEFILEADSTEPTWO: {
          if ("layout/defi_lead_steptwo_0".equals(tag)) {
            return new ProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for defi_lead_steptwo is invalid. Received: " + tag);
        }
        case  LAYOUT_DEFILEADVIEW: {
          if ("layout/defi_lead_view_0".equals(tag)) {
            return new DefiLeadStepsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for defi_lead_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOREITEMBTN: {
          if ("layout/dialog_shore_item_btn_0".equals(tag)) {
            return new SimpleHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_shore_item_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELEADCLOUDBACKUP: {
          if ("layout/home_lead_cloudbackup_0".equals(tag)) {
            return new TitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_lead_cloudbackup is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELEADFREERESOURCE: {
          if ("layout/home_lead_free_resource_0".equals(tag)) {
            return new LinearSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_lead_free_resource is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELEADSWITCHSYSTEM: {
          if ("layout/home_lead_switch_system_0".equals(tag)) {
            return new ImageListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_lead_switch_system is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELEADSWITCHWALLET: {
          if ("layout/home_lead_switch_wallet_0".equals(tag)) {
            return new HomeLeadSwitchWalletBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_lead_switch_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELEADVIEW: {
          if ("layout/home_lead_view_0".equals(tag)) {
            return new HomeLeadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_lead_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INVATATIONHOTCOMMENTTAGLAYOUT: {
          if ("layout/invatation_hot_comment_tag_layout_0".equals(tag)) {
            return new LinearImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for invatation_hot_comment_tag_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDCONTACTSDETAILS: {
          if ("layout/item_addcontacts_details_0".equals(tag)) {
            return new ContactDetailsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_addcontacts_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDCONTACTSTITLE: {
          if ("layout/item_addcontacts_title_0".equals(tag)) {
            return new ContactTitleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_addcontacts_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSMANAGER: {
          if ("layout/item_address_manager_0".equals(tag)) {
            return new RelativeCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGENTCONTEN: {
          if ("layout/item_agent_conten_0".equals(tag)) {
            return new HeaderCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agent_conten is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGENTSEARCH: {
          if ("layout/item_agent_search_0".equals(tag)) {
            return new AgentSearchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agent_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGENTTITLE: {
          if ("layout/item_agent_title_0".equals(tag)) {
            return new ProductDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agent_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAREACODE: {
          if ("layout/item_area_code_0".equals(tag)) {
            return new RelativeSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_area_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBACKUPSWORDS: {
          if ("layout/item_backups_words_0".equals(tag)) {
            return new BackupWordItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_backups_words is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONFIRMCONTENT: {
          if ("layout/item_confirm_content_0".equals(tag)) {
            return new ProfileInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_confirm_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONFIRMTITLE: {
          if ("layout/item_confirm_title_0".equals(tag)) {
            return new ItemPairBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_confirm_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCPUNETFRENCHCURRENCYBUY: {
          if ("layout/item_cpu_net_french_currency_buy_0".equals(tag)) {
            return new ShadowCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cpu_net_french_currency_buy is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCPUNETFRENCHCURRENCYLEASE: {
          if ("layout/item_cpu_net_french_currency_lease_0".equals(tag)) {
            return new CpuNetLeaseItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cpu_net_french_currency_lease is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCURRENCYHAVE: {
          if ("layout/item_currency_have_0".equals(tag)) {
            return new ProfileSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_currency_have is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAPPRANKING: {
          if ("layout/item_dapp_ranking_0".equals(tag)) {
            return new CoinDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dapp_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAPPRANKINGHEAD: {
          if ("layout/item_dapp_ranking_head_0".equals(tag)) {
            return new ProfileMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dapp_ranking_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGFEEDTYPE: {
          if ("layout/item_dialog_feed_type_0".equals(tag)) {
            return new HeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_feed_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPERT: {
          if ("layout/item_expert_0".equals(tag)) {
            return new RelativeTextFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_expert is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKIMAGE: {
          if ("layout/item_feedback_image_0".equals(tag)) {
            return new ImageTripleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFINDCOMPLEXAPP: {
          if ("layout/item_find_complex_app_0".equals(tag)) {
            return new CoinAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_complex_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFINDCOMPLEXBANNER: {
          if ("layout/item_find_complex_banner_0".equals(tag)) {
            return new ComplexBannerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_complex_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFINDCOMPLEXLIST: {
          if ("layout/item_find_complex_list_0".equals(tag)) {
            return new BannerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_complex_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFINDCONVENIENTAPP: {
          if ("layout/item_find_convenient_app_0".equals(tag)) {
            return new CategoryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_convenient_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFINDDAPP: {
          if ("layout/item_find_dapp_0".equals(tag)) {
            return new FindDappItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_dapp is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFINDDAPPCOLLECT: {
          if ("layout/item_find_dapp_collect_0".equals(tag)) {
            return new DappCollectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_dapp_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFINDDOCUMENT: {
          if ("layout/item_find_document_0".equals(tag)) {
            return new DocumentImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFINDMYAPP: {
          if ("layout/item_find_my_app_0".equals(tag)) {
            return new MyAppItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_my_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFINDRECENTSEARCH: {
          if ("layout/item_find_recent_search_0".equals(tag)) {
            return new DappSearchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_recent_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFINDRECOMMENDAPP: {
          if ("layout/item_find_recommend_app_0".equals(tag)) {
            return new RecommendCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_recommend_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFINDSEARCHITEM: {
          if ("layout/item_find_search_item_0".equals(tag)) {
            return new CoinAppItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFROZENBANLANCE: {
          if ("layout/item_frozen_banlance_0".equals(tag)) {
            return new FrameTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_frozen_banlance is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTEGRALRECORDLIST: {
          if ("layout/item_integral_record_list_0".equals(tag)) {
            return new ItemTotalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_integral_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTEGRALTYPELIST: {
          if ("layout/item_integral_type_list_0".equals(tag)) {
            return new IntegralTypeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_integral_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKEYPAIRGENERATORHISTORY: {
          if ("layout/item_key_pair_generator_history_0".equals(tag)) {
            return new SevenTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_key_pair_generator_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKEYPAIRGENERATORHISTORYHEAD: {
          if ("layout/item_key_pair_generator_history_head_0".equals(tag)) {
            return new TitleImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_key_pair_generator_history_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCKUPDETAIL: {
          if ("layout/item_lock_up_detail_0".equals(tag)) {
            return new LockUpDetailItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lock_up_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCKUPHEAD: {
          if ("layout/item_lock_up_head_0".equals(tag)) {
            return new CardRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lock_up_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWWALLETLIST: {
          if ("layout/item_new_wallet_list_0".equals(tag)) {
            return new ImageTextGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_wallet_list is invalid. Received: " + tag);
        }
        // Worked trace: a layoutId of R.layout.item_notice looks up to 55. A root view tagged
        // "layout/item_notice_0" then yields a NoticeItemBinding. A tag of "layout/item_notice_1"
        // throws, and a null tag has already thrown before the switch.
        case  LAYOUT_ITEMNOTICE: {
          if ("layout/item_notice_0".equals(tag)) {
            return new NoticeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOWER: {
          if ("layout/item_power_0".equals(tag)) {
            return new SummaryPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_power is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOWERACCOUNT: {
          if ("layout/item_power_account_0".equals(tag)) {
            return new ThreeFontTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_power_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOWERINTRODUCE: {
          if ("layout/item_power_introduce_0".equals(tag)) {
            return new EmptyLinearBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_power_introduce is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOWERKEY: {
          if ("layout/item_power_key_0".equals(tag)) {
            return new FourTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_power_key is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUOTATIONCHAINLIST: {
          if ("layout/item_quotation_chain_list_0".equals(tag)) {
            return new ListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quotation_chain_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUOTATIONCHAINLISTEDIT: {
          if ("layout/item_quotation_chain_list_edit_0".equals(tag)) {
            return new DetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quotation_chain_list_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUOTATIONDETAILTRANSACTION: {
          if ("layout/item_quotation_detail_transaction_0".equals(tag)) {
            return new GuidelineTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quotation_detail_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUOTATIONPOPEXCHANGELIST: {
          if ("layout/item_quotation_pop_exchange_list_0".equals(tag)) {
            return new SimpleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quotation_pop_exchange_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUOTATIONSEARCHRECOMMENDLIST: {
          if ("layout/item_quotation_search_recommend_list_0".equals(tag)) {
            return new ImageGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quotation_search_recommend_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECENTLY: {
          if ("layout/item_recently_0".equals(tag)) {
            return new RecentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recently is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESORDER: {
          if ("layout/item_res_order_0".equals(tag)) {
            return new ShadowNoticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_res_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRPC: {
          if ("layout/item_rpc_0".equals(tag)) {
            return new ItemBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rpc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRPCCUSTOM: {
          if ("layout/item_rpc_custom_0".equals(tag)) {
            return new InputDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rpc_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRPCSELECT: {
          if ("layout/item_rpc_select_0".equals(tag)) {
            return new RecyclerFontBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rpc_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOOLRECYCLER: {
          if ("layout/item_tool_recycler_0".equals(tag)) {
            return new ToolItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tool_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOPVERTIFYWORDS: {
          if ("layout/item_top_vertify_words_0".equals(tag)) {
            return new RoundTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_top_vertify_words is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSFERACCOUNTRECORD: {
          if ("layout/item_transfer_account_record_0".equals(tag)) {
            return new ImageTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transfer_account_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSFERRECORDHEADER: {
          if ("layout/item_transfer_record_header_0".equals(tag)) {
            return new BannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transfer_record_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSFERRECORDLIST: {
          if ("layout/item_transfer_record_list_0".equals(tag)) {
            return new ProgressDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transfer_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSFERRECORDPAGER: {
          if ("layout/item_transfer_record_pager_0".equals(tag)) {
            return new ImageRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transfer_record_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSFERRECORDSELECT: {
          if ("layout/item_transfer_record_select_0".equals(tag)) {
            return new TransferRecordSelectItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transfer_record_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRONVOTELIST: {
          if ("layout/item_tron_vote_list_0".equals(tag)) {
            return new EditTextFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tron_vote_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRONVOTESELECTED: {
          if ("layout/item_tron_vote_selected_0".equals(tag)) {
            return new TronVoteSelectedItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tron_vote_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVERIFYWORDS: {
          if ("layout/item_verify_words_0".equals(tag)) {
            return new RoundTextFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_verify_words is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVERIFYWORDSHEADER: {
          if ("layout/item_verify_words_header_0".equals(tag)) {
            return new VerifyWordsHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_verify_words_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOTELIST: {
          if ("layout/item_vote_list_0".equals(tag)) {
            return new ItemFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vote_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWALLETCOIN: {
          if ("layout/item_wallet_coin_0".equals(tag)) {
            return new ItemFieldsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wallet_coin is invalid. Received: " + tag);
        }
        // Worked trace in reverse: getLayoutId("layout/item_wallet_list_0") gives
        // R.layout.item_wallet_list. That id looks up to 83 here, and the same tag on the view
        // yields a MainPanelBinding.
        case  LAYOUT_ITEMWALLETLIST: {
          if ("layout/item_wallet_list_0".equals(tag)) {
            return new MainPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wallet_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LATTICEIAMGELAYOUT: {
          if ("layout/lattice_iamge_layout_0".equals(tag)) {
            return new GalleryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lattice_iamge_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_QUOTATIONLISTADDOPTINALFOOTER: {
          if ("layout/quotation_list_add_optinal_footer_0".equals(tag)) {
            return new ContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for quotation_list_add_optinal_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERPROXYORDERLIST: {
          if ("layout/view_holder_proxy_order_list_0".equals(tag)) {
            return new ShadowTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_proxy_order_list is invalid. Received: " + tag);
        }
        // This case uses the one binding class imported from the binding package instead of
        // app.ui.binding. Moving either class means updating its import.
        case  LAYOUT_VIEWHOLDERPROXYPAYAMOUNT: {
          if ("layout/view_holder_proxy_pay_amount_0".equals(tag)) {
            return new ViewHolderProxyPayAmountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_proxy_pay_amount is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERPROXYPAYHISTORY: {
          if ("layout/view_holder_proxy_pay_history_0".equals(tag)) {
            return new TextRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_proxy_pay_history is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERPROXYPAYRECHARGE: {
          if ("layout/view_holder_proxy_pay_recharge_0".equals(tag)) {
            return new RadioFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_proxy_pay_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERPROXYPAYRECHARGEDESC: {
          if ("layout/view_holder_proxy_pay_recharge_desc_0".equals(tag)) {
            return new TabLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_proxy_pay_recharge_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERPROXYPAYRECHARGEFOOTER: {
          if ("layout/view_holder_proxy_pay_recharge_footer_0".equals(tag)) {
            return new ConstraintFontBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_proxy_pay_recharge_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERPROXYPAYRECHARGEHEADER: {
          if ("layout/view_holder_proxy_pay_recharge_header_0".equals(tag)) {
            return new ProxyPayRechargeHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_proxy_pay_recharge_header is invalid. Received: " + tag);
        }
        // This is the last case, constant 93. A new layout needs its own case with a fresh
        // constant above 93, because reusing an existing value would collide with the case already
        // using it.
        case  LAYOUT_VIEWITEMEXCHANGED: {
          if ("layout/view_item_exchanged_0".equals(tag)) {
            return new ExchangeDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_exchanged is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, so null here means
    // this mapper does not handle the layout.
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder. A tag such as "layout/item_rpc_0" returns
   * R.layout.item_rpc from InnerLayoutIdLookup. The answer is 0 for a null tag and for any string
   * that is not registered, including a known name with another suffix such as
   * "layout/item_rpc_1".
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // The result is kept as a boxed Integer because a missing key returns null, and unboxing that
    // null straight into the int return value would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles the form that passes a layout's root as an array of views. Only the first view's tag
   * is checked, and only for known layouts. No case follows the check, so this method returns null
   * for every input that does not throw, and none of the 93 layouts is resolved through this form.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read, and the other views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // This fails the same way as the single-view form. A known layout whose first view has no
        // tag throws, even though the method would otherwise return null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for unknown layouts and for known layouts whose first view carries a tag.
    return null;
  }

  /**
   * Returns the bindable property name for a BR id from InnerBrLookup. For example, 5 gives
   * "findCoinApp" and 0 gives "_all". Ids outside 0 to 13 return null, because SparseArray.get
   * yields null for a missing key.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the three mappers whose layouts and BR ids are served alongside this one's: the base
   * adapters mapper from the androidx library, the mapper in the uicore package and the mapper in
   * the auth package. Each call builds new instances in a list sized exactly for them, so callers
   * may keep or change the list without affecting later calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // This mapper comes from the androidx data binding library itself, not from this application's
    // packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.soldedex.iso.uicore.DataBinderMapperImpl());
    result.add(new io.solvotec.auth.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps BR integer ids to property names for convertBrIdToString. The 14 entries fill keys 0
   * through 13 with no gaps, matching the initial capacity, and the names after "_all" are in
   * alphabetical order.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Key 0 is the data binding library's reserved id, named "_all", which is used when every
      // bindable property is signalled as changed at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "complexBanner");
      sKeys.put(2, "country");
      sKeys.put(3, "dAppDetailTable");
      sKeys.put(4, "findCategory");
      sKeys.put(5, "findCoinApp");
      sKeys.put(6, "findComplexApp");
      sKeys.put(7, "findComplexList");
      sKeys.put(8, "findDappCollection");
      sKeys.put(9, "findDocument");
      sKeys.put(10, "findRecommend");
      sKeys.put(11, "searchDapp");
      sKeys.put(12, "searchRecord");
      sKeys.put(13, "systemNotice");
    }
  }

  /**
   * Maps tag strings to R.layout ids for getLayoutId. Its keys are the same "layout/<name>_0"
   * literals that getDataBinder compares, so a tag resolved here leads, through
   * INTERNAL_LAYOUT_ID_LOOKUP, back to the case that accepts it. For example,
   * "layout/item_wallet_list_0" leads to R.layout.item_wallet_list, then to 83, then to
   * MainPanelBinding.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * An initial capacity of 93 rounds up to a 128-slot table with a resize threshold of 96 at the
     * default load factor of 0.75. All 93 entries therefore fit without rehashing, and the map
     * would resize once past 96 entries.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(93);

    static {
      // The fully qualified R here is the same class the outer static block names as plain R,
      // since the outer class is declared in that package.
      sKeys.put("layout/activity_quotation_edit_optinal_0", com.soldedex.iso.R.layout.activity_quotation_edit_optinal);
      sKeys.put("layout/activity_token_detail_0", com.soldedex.iso.R.layout.activity_token_detail);
      sKeys.put("layout/defi_lead_proxy_pay_0", com.soldedex.iso.R.layout.defi_lead_proxy_pay);
      sKeys.put("layout/defi_lead_stepfive_0", com.soldedex.iso.R.layout.defi_lead_stepfive);
      sKeys.put("layout/defi_lead_stepfour_0", com.soldedex.iso.R.layout.defi_lead_stepfour);
      sKeys.put("layout/defi_lead_stepone_0", com.soldedex.iso.R.layout.defi_lead_stepone);
      sKeys.put("layout/defi_lead_stepsix_0", com.soldedex.iso.R.layout.defi_lead_stepsix);
      sKeys.put("layout/defi_lead_stepthree_0", com.soldedex.iso.R.layout.defi_lead_stepthree);
      sKeys.put("layout/defi_lead_steptwo_0", com.soldedex.iso.R.layout.defi_lead_steptwo);
      sKeys.put("layout/defi_lead_view_0", com.soldedex.iso.R.layout.defi_lead_view);
      sKeys.put("layout/dialog_shore_item_btn_0", com.soldedex.iso.R.layout.dialog_shore_item_btn);
      sKeys.put("layout/home_lead_cloudbackup_0", com.soldedex.iso.R.layout.home_lead_cloudbackup);
      sKeys.put("layout/home_lead_free_resource_0", com.soldedex.iso.R.layout.home_lead_free_resource);
      sKeys.put("layout/home_lead_switch_system_0", com.soldedex.iso.R.layout.home_lead_switch_system);
      sKeys.put("layout/home_lead_switch_wallet_0", com.soldedex.iso.R.layout.home_lead_switch_wallet);
      sKeys.put("layout/home_lead_view_0", com.soldedex.iso.R.layout.home_lead_view);
      sKeys.put("layout/invatation_hot_comment_tag_layout_0", com.soldedex.iso.R.layout.invatation_hot_comment_tag_layout);
      sKeys.put("layout/item_addcontacts_details_0", com.soldedex.iso.R.layout.item_addcontacts_details);
      sKeys.put("layout/item_addcontacts_title_0", com.soldedex.iso.R.layout.item_addcontacts_title);
      sKeys.put("layout/item_address_manager_0", com.soldedex.iso.R.layout.item_address_manager);
      sKeys.put("layout/item_agent_conten_0", com.soldedex.iso.R.layout.item_agent_conten);
      sKeys.put("layout/item_agent_search_0", com.soldedex.iso.R.layout.item_agent_search);
      sKeys.put("layout/item_agent_title_0", com.soldedex.iso.R.layout.item_agent_title);
      sKeys.put("layout/item_area_code_0", com.soldedex.iso.R.layout.item_area_code);
      sKeys.put("layout/item_backups_words_0", com.soldedex.iso.R.layout.item_backups_words);
      sKeys.put("layout/item_confirm_content_0", com.soldedex.iso.R.layout.item_confirm_content);
      sKeys.put("layout/item_confirm_title_0", com.soldedex.iso.R.layout.item_confirm_title);
      sKeys.put("layout/item_cpu_net_french_currency_buy_0", com.soldedex.iso.R.layout.item_cpu_net_french_currency_buy);
      sKeys.put("layout/item_cpu_net_french_currency_lease_0", com.soldedex.iso.R.layout.item_cpu_net_french_currency_lease);
      sKeys.put("layout/item_currency_have_0", com.soldedex.iso.R.layout.item_currency_have);
      sKeys.put("layout/item_dapp_ranking_0", com.soldedex.iso.R.layout.item_dapp_ranking);
      sKeys.put("layout/item_dapp_ranking_head_0", com.soldedex.iso.R.layout.item_dapp_ranking_head);
      sKeys.put("layout/item_dialog_feed_type_0", com.soldedex.iso.R.layout.item_dialog_feed_type);
      sKeys.put("layout/item_expert_0", com.soldedex.iso.R.layout.item_expert);
      sKeys.put("layout/item_feedback_image_0", com.soldedex.iso.R.layout.item_feedback_image);
      sKeys.put("layout/item_find_complex_app_0", com.soldedex.iso.R.layout.item_find_complex_app);
      sKeys.put("layout/item_find_complex_banner_0", com.soldedex.iso.R.layout.item_find_complex_banner);
      sKeys.put("layout/item_find_complex_list_0", com.soldedex.iso.R.layout.item_find_complex_list);
      sKeys.put("layout/item_find_convenient_app_0", com.soldedex.iso.R.layout.item_find_convenient_app);
      sKeys.put("layout/item_find_dapp_0", com.soldedex.iso.R.layout.item_find_dapp);
      sKeys.put("layout/item_find_dapp_collect_0", com.soldedex.iso.R.layout.item_find_dapp_collect);
      sKeys.put("layout/item_find_document_0", com.soldedex.iso.R.layout.item_find_document);
      sKeys.put("layout/item_find_my_app_0", com.soldedex.iso.R.layout.item_find_my_app);
      sKeys.put("layout/item_find_recent_search_0", com.soldedex.iso.R.layout.item_find_recent_search);
      sKeys.put("layout/item_find_recommend_app_0", com.soldedex.iso.R.layout.item_find_recommend_app);
      sKeys.put("layout/item_find_search_item_0", com.soldedex.iso.R.layout.item_find_search_item);
      sKeys.put("layout/item_frozen_banlance_0", com.soldedex.iso.R.layout.item_frozen_banlance);
      sKeys.put("layout/item_integral_record_list_0", com.soldedex.iso.R.layout.item_integral_record_list);
      sKeys.put("layout/item_integral_type_list_0", com.soldedex.iso.R.layout.item_integral_type_list);
      sKeys.put("layout/item_key_pair_generator_history_0", com.soldedex.iso.R.layout.item_key_pair_generator_history);
      sKeys.put("layout/item_key_pair_generator_history_head_0", com.soldedex.iso.R.layout.item_key_pair_generator_history_head);
      sKeys.put("layout/item_lock_up_detail_0", com.soldedex.iso.R.layout.item_lock_up_detail);
      sKeys.put("layout/item_lock_up_head_0", com.soldedex.iso.R.layout.item_lock_up_head);
      sKeys.put("layout/item_new_wallet_list_0", com.soldedex.iso.R.layout.item_new_wallet_list);
      sKeys.put("layout/item_notice_0", com.soldedex.iso.R.layout.item_notice);
      sKeys.put("layout/item_power_0", com.soldedex.iso.R.layout.item_power);
      sKeys.put("layout/item_power_account_0", com.soldedex.iso.R.layout.item_power_account);
      sKeys.put("layout/item_power_introduce_0", com.soldedex.iso.R.layout.item_power_introduce);
      sKeys.put("layout/item_power_key_0", com.soldedex.iso.R.layout.item_power_key);
      sKeys.put("layout/item_quotation_chain_list_0", com.soldedex.iso.R.layout.item_quotation_chain_list);
      sKeys.put("layout/item_quotation_chain_list_edit_0", com.soldedex.iso.R.layout.item_quotation_chain_list_edit);
      sKeys.put("layout/item_quotation_detail_transaction_0", com.soldedex.iso.R.layout.item_quotation_detail_transaction);
      sKeys.put("layout/item_quotation_pop_exchange_list_0", com.soldedex.iso.R.layout.item_quotation_pop_exchange_list);
      sKeys.put("layout/item_quotation_search_recommend_list_0", com.soldedex.iso.R.layout.item_quotation_search_recommend_list);
      sKeys.put("layout/item_recently_0", com.soldedex.iso.R.layout.item_recently);
      sKeys.put("layout/item_res_order_0", com.soldedex.iso.R.layout.item_res_order);
      sKeys.put("layout/item_rpc_0", com.soldedex.iso.R.layout.item_rpc);
      sKeys.put("layout/item_rpc_custom_0", com.soldedex.iso.R.layout.item_rpc_custom);
      sKeys.put("layout/item_rpc_select_0", com.soldedex.iso.R.layout.item_rpc_select);
      sKeys.put("layout/item_tool_recycler_0", com.soldedex.iso.R.layout.item_tool_recycler);
      sKeys.put("layout/item_top_vertify_words_0", com.soldedex.iso.R.layout.item_top_vertify_words);
      sKeys.put("layout/item_transfer_account_record_0", com.soldedex.iso.R.layout.item_transfer_account_record);
      sKeys.put("layout/item_transfer_record_header_0", com.soldedex.iso.R.layout.item_transfer_record_header);
      sKeys.put("layout/item_transfer_record_list_0", com.soldedex.iso.R.layout.item_transfer_record_list);
      sKeys.put("layout/item_transfer_record_pager_0", com.soldedex.iso.R.layout.item_transfer_record_pager);
      sKeys.put("layout/item_transfer_record_select_0", com.soldedex.iso.R.layout.item_transfer_record_select);
      sKeys.put("layout/item_tron_vote_list_0", com.soldedex.iso.R.layout.item_tron_vote_list);
      sKeys.put("layout/item_tron_vote_selected_0", com.soldedex.iso.R.layout.item_tron_vote_selected);
      sKeys.put("layout/item_verify_words_0", com.soldedex.iso.R.layout.item_verify_words);
      sKeys.put("layout/item_verify_words_header_0", com.soldedex.iso.R.layout.item_verify_words_header);
      sKeys.put("layout/item_vote_list_0", com.soldedex.iso.R.layout.item_vote_list);
      sKeys.put("layout/item_wallet_coin_0", com.soldedex.iso.R.layout.item_wallet_coin);
      sKeys.put("layout/item_wallet_list_0", com.soldedex.iso.R.layout.item_wallet_list);
      sKeys.put("layout/lattice_iamge_layout_0", com.soldedex.iso.R.layout.lattice_iamge_layout);
      sKeys.put("layout/quotation_list_add_optinal_footer_0", com.soldedex.iso.R.layout.quotation_list_add_optinal_footer);
      sKeys.put("layout/view_holder_proxy_order_list_0", com.soldedex.iso.R.layout.view_holder_proxy_order_list);
      sKeys.put("layout/view_holder_proxy_pay_amount_0", com.soldedex.iso.R.layout.view_holder_proxy_pay_amount);
      sKeys.put("layout/view_holder_proxy_pay_history_0", com.soldedex.iso.R.layout.view_holder_proxy_pay_history);
      sKeys.put("layout/view_holder_proxy_pay_recharge_0", com.soldedex.iso.R.layout.view_holder_proxy_pay_recharge);
      sKeys.put("layout/view_holder_proxy_pay_recharge_desc_0", com.soldedex.iso.R.layout.view_holder_proxy_pay_recharge_desc);
      sKeys.put("layout/view_holder_proxy_pay_recharge_footer_0", com.soldedex.iso.R.layout.view_holder_proxy_pay_recharge_footer);
      sKeys.put("layout/view_holder_proxy_pay_recharge_header_0", com.soldedex.iso.R.layout.view_holder_proxy_pay_recharge_header);
      // Last entry. Each of the 93 layouts registered in INTERNAL_LAYOUT_ID_LOOKUP has exactly one
      // key here, so the two tables and the switch in getDataBinder must be edited together.
      sKeys.put("layout/view_item_exchanged_0", com.soldedex.iso.R.layout.view_item_exchanged);
    }
  }
}

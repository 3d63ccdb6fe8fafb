/*
 * Registers the "main" route group with the ARouter navigation library by filling a map from path
 * strings to RouteMeta records, each naming an activity or fragment class. The router passes its
 * shared route map to loadInto once the group is needed. After that it resolves each navigation
 * request by an exact, case-sensitive lookup of the path key. Every entry uses group "main",
 * priority -1 and no parameter-type map, and nearly all carry Integer.MIN_VALUE as their int
 * extra; a few screens carry 1, 2 or 3 instead. The class keeps no state of its own, and the order
 * of the puts matters only if two keys were equal, in which case the later value would win.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import io.solvotec.application.news.NewsDetailsActivity;
import io.solvotec.application.news.NewsListActivity;
import io.solvotec.application.tron.activity.BackupPrivateKeyActivity;
import io.solvotec.application.tron.activity.ResourcesTronActivity;
import io.solvotec.application.tron.activity.UnFreezeOthersActivity;
import io.solvotec.application.tron.activity.VoteTronActivity;
import io.solvotec.application.view.activity.AboutUsActivity;
import io.solvotec.application.view.activity.AdWebViewActivity;
import io.solvotec.application.view.activity.AddContactsActivity;
import io.solvotec.application.view.activity.AddressDetailsActivity;
import io.solvotec.application.view.activity.AddressListActivity;
import io.solvotec.application.view.activity.AdvertisementActivity;
import io.solvotec.application.view.activity.AgentDetailsActivity;
import io.solvotec.application.view.activity.ApplicationLockActivity;
import io.solvotec.application.view.activity.ApplyAgentActivity;
import io.solvotec.application.view.activity.AssetsTotalActivity;
import io.solvotec.application.view.activity.BackupCloudWalletActivity;
import io.solvotec.application.view.activity.BackupKeystoreActivity;
import io.solvotec.application.view.activity.BackupLocalWalletActivity;
import io.solvotec.application.view.activity.BackupPrivateActivity;
import io.solvotec.application.view.activity.BackupWordsActivity;
import io.solvotec.application.view.activity.BindPhoneActivity;
import io.solvotec.application.view.activity.BoxChargeNotEnoughActivity;
import io.solvotec.application.view.activity.BtcAddressManagementActivity;
import io.solvotec.application.view.activity.BtcConfirmTransferActivity;
import io.solvotec.application.view.activity.BtcOrderDetailsActivity;
import io.solvotec.application.view.activity.ChangePwdActivity;
import io.solvotec.application.view.activity.CloudBackupUpLoadWalletActivity;
import io.solvotec.application.view.activity.CodeRegisterActivity;
import io.solvotec.application.view.activity.ConfigureWatchWalletActivity;
import io.solvotec.application.view.activity.ConfirmFrenchBuyActivity;
import io.solvotec.application.view.activity.ConfirmFrenchPledgeActivity;
import io.solvotec.application.view.activity.ConfirmTransferActivity;
import io.solvotec.application.view.activity.ConfirmVoteActivity;
import io.solvotec.application.view.activity.CreateAccountActivity;
import io.solvotec.application.view.activity.CreateAccountHelpActivity;
import io.solvotec.application.view.activity.CreateWayActivity;
import io.solvotec.application.view.activity.CurrencyUnitActivity;
import io.solvotec.application.view.activity.CustomNetworkCreateActivity;
import io.solvotec.application.view.activity.CustomNetworkListActivity;
import io.solvotec.application.view.activity.CustomNetworkRECActivity;
import io.solvotec.application.view.activity.CustomTokenCreateActivity;
import io.solvotec.application.view.activity.CustomTokenListActivity;
import io.solvotec.application.view.activity.DAppApiActivity;
import io.solvotec.application.view.activity.DAppCollectActivity;
import io.solvotec.application.view.activity.DappCategoryActivity;
import io.solvotec.application.view.activity.DappDetailsActivity;
import io.solvotec.application.view.activity.EstablishAccountHistoryActivity;
import io.solvotec.application.view.activity.EthTransactionAccelerateActivity;
import io.solvotec.application.view.activity.EthTransactionCancelActivity;
import io.solvotec.application.view.activity.EthTransferDetailsActivity;
import io.solvotec.application.view.activity.ExpertPrivateOrKeystoreActivity;
import io.solvotec.application.view.activity.FeedbackActivity;
import io.solvotec.application.view.activity.FindSearchActivity;
import io.solvotec.application.view.activity.GainInvitationCodeActivity;
import io.solvotec.application.view.activity.IdentityAuthActivity;
import io.solvotec.application.view.activity.ImportAccountActivity;
import io.solvotec.application.view.activity.IncreasedPermissionActivity;
import io.solvotec.application.view.activity.InputAccountNameActivity;
import io.solvotec.application.view.activity.IntegralRecordActivity;
import io.solvotec.application.view.activity.IostAccountCreateActivity;
import io.solvotec.application.view.activity.JuniorCertificationActivity;
import io.solvotec.application.view.activity.KeyPairGeneratorActivity;
import io.solvotec.application.view.activity.KeyPairGeneratorHistoryActivity;
import io.solvotec.application.view.activity.LanguageSettingActivity;
import io.solvotec.application.view.activity.LeadActivity;
import io.solvotec.application.view.activity.MainActivity;
import io.solvotec.application.view.activity.TorraVelBackupActivity;
import io.solvotec.application.view.activity.TorraVelDataManageActivity;
import io.solvotec.application.view.activity.TorraVelManageActivity;
import io.solvotec.application.view.activity.TorraVelSyncActivity;
import io.solvotec.application.view.activity.ModifyPermissionActivity;
import io.solvotec.application.view.activity.NewImportSelectActivity;
import io.solvotec.application.view.activity.NewWalletListActivity;
import io.solvotec.application.view.activity.NodeSetupActivity;
import io.solvotec.application.view.activity.PhoneChargeNotEnoughActivity;
import io.solvotec.application.view.activity.PowerManageActivity;
import io.solvotec.application.view.activity.QuickApplicationActivity;
import io.solvotec.application.view.activity.QuotationDetailActivity;
import io.solvotec.application.view.activity.QuotationEditOptinalActivity;
import io.solvotec.application.view.activity.QuotationSearchActivity;
import io.solvotec.application.view.activity.ReceivablesCodeActivity;
import io.solvotec.application.view.activity.ResOrderActivity;
import io.solvotec.application.view.activity.RpcEditActivity;
import io.solvotec.application.view.activity.RpcSettingActivity;
import io.solvotec.application.view.activity.ScanActivity;
import io.solvotec.application.view.activity.ScanContentActivity;
import io.solvotec.application.view.activity.ScreenshotsWarnActivity;
import io.solvotec.application.view.activity.SecuritySettingActivity;
import io.solvotec.application.view.activity.SelectVoteActivity;
import io.solvotec.application.view.activity.SeniorManageActivity;
import io.solvotec.application.view.activity.SettingPasswordActivity;
import io.solvotec.application.view.activity.ShareActivity;
import io.solvotec.application.view.activity.SimpleWalletActivity;
import io.solvotec.application.view.activity.SystemNoticeActivity;
import io.solvotec.application.view.activity.SystemNoticeDetailActivity;
import io.solvotec.application.view.activity.SystemSettingActivity;
import io.solvotec.application.view.activity.TokenDetailActivity;
import io.solvotec.application.view.activity.TokenSearchActivity;
import io.solvotec.application.view.activity.TransferActivity;
import io.solvotec.application.view.activity.TransferHistoryActivity;
import io.solvotec.application.view.activity.TransferRecordActivity;
import io.solvotec.application.view.activity.UpdateCloudBackupPwWalletActivity;
import io.solvotec.application.view.activity.UserCentreActivity;
import io.solvotec.application.view.activity.UserLoginActivity;
import io.solvotec.application.view.activity.VerifyWordsActivity;
import io.solvotec.application.view.activity.VertifyPrivateActivity;
import io.solvotec.application.view.activity.VoteManageActivity;
import io.solvotec.application.view.activity.WalletCreateActivity;
import io.solvotec.application.view.activity.WalletManageActivity;
import io.solvotec.application.view.activity.WalletSelectActivity;
import io.solvotec.application.view.activity.WalletSortManageActivity;
import io.solvotec.application.view.activity.WalletSystemActivity;
import io.solvotec.application.view.activity.WebViewActivity;
import io.solvotec.application.view.sollaza.activity.LockUpActivity;
import io.solvotec.application.view.sollaza.activity.VoteIncomeActivity;
import io.solvotec.application.view.sollaza.activity.VoteIncomeListActivity;
import io.solvotec.application.view.sollaza.activity.VoteIncomeRuleActivity;
import io.solvotec.application.view.iost.activity.FrozenAssetsActivity;
import io.solvotec.application.view.iost.activity.RedeemOthersActivity;
import io.solvotec.application.view.iost.activity.ResourcesCpuNetActivity;
import io.solvotec.application.view.iost.activity.TransferDetailsActivity;

import java.util.Map;

import app.listener.AgentVoteFragment;
import app.listener.EosCpuNetManageFragment;
import app.listener.DAppFragment;
import app.listener.NodeVoteFragment;
import chain.RamManageFragment;

import wallet.ArticleFragment;
import wallet.AssetsFragment;
import wallet.DappCategoryFragment;
import wallet.FindFragment;
import wallet.MarketQuotationsFragment;
import wallet.PersonalFragment;
import wallet.TransferRecordFragment;

import app.iost.cpunet.CpuNetManageFragment;

/**
 * ARouter finds its route classes by this package and by the ARouter$$Group$$ name prefix. Moving
 * the class or renaming it cuts the "main" group off from the router. Implementing IRouteGroup is
 * what lets the router call loadInto without knowing this class at build time.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  /**
   * loadInto writes into the caller's map in place and returns nothing. It neither clears the map
   * nor checks for keys already there, so Map.put silently replaces any earlier RouteMeta stored
   * under the same path. Each call builds new RouteMeta objects. Null handling and thread safety
   * are left to the map the caller supplies.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes, in order: the route type, the destination class, the path, the group,
    // the parameter-type map, the priority and the extra. Here they are null for the map (no
    // injectable field types are recorded), -1 for the priority, and -2147483648, which is
    // Integer.MIN_VALUE, ARouter's value for a route declared without extras. The map key and the
    // path argument are the same string, so a lookup by key and the meta's own getPath() agree.
    atlas.put("/main/activity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/activity", "main", null, -1, -2147483648));
    atlas.put("/main/activity/about/us", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/main/activity/about/us", "main", null, -1, -2147483648));
    // Paths form no hierarchy for lookups. "/main/activity/account/address/list" and its longer
    // child below are two unrelated keys, and requesting a prefix never reaches a longer path.
    atlas.put("/main/activity/account/address/list", RouteMeta.build(RouteType.ACTIVITY, AddressListActivity.class, "/main/activity/account/address/list", "main", null, -1, -2147483648));
    atlas.put("/main/activity/account/address/list/add/contacts", RouteMeta.build(RouteType.ACTIVITY, AddContactsActivity.class, "/main/activity/account/address/list/add/contacts", "main", null, -1, -2147483648));
    atlas.put("/main/activity/account/create", RouteMeta.build(RouteType.ACTIVITY, CreateAccountActivity.class, "/main/activity/account/create", "main", null, -1, -2147483648));
    atlas.put("/main/activity/ad/webview", RouteMeta.build(RouteType.ACTIVITY, AdWebViewActivity.class, "/main/activity/ad/webview", "main", null, -1, -2147483648));
    atlas.put("/main/activity/address/details", RouteMeta.build(RouteType.ACTIVITY, AddressDetailsActivity.class, "/main/activity/address/details", "main", null, -1, -2147483648));
    // The path says "address/management" while the class is BtcAddressManagementActivity. Only the
    // key string decides which class a request reaches, so callers must use this path, whatever
    // the class is called.
    atlas.put("/main/activity/address/management", RouteMeta.build(RouteType.ACTIVITY, BtcAddressManagementActivity.class, "/main/activity/address/management", "main", null, -1, -2147483648));
    atlas.put("/main/activity/advertisement", RouteMeta.build(RouteType.ACTIVITY, AdvertisementActivity.class, "/main/activity/advertisement", "main", null, -1, -2147483648));
    atlas.put("/main/activity/agent/details", RouteMeta.build(RouteType.ACTIVITY, AgentDetailsActivity.class, "/main/activity/agent/details", "main", null, -1, -2147483648));
    // The first FRAGMENT entry. For this type, ARouter's navigation creates an instance of the
    // class and hands it back as an Object instead of starting a screen, so callers cast the
    // result. The type, not the "/activity/" segment in the key, decides this, so this path under
    // "/main/activity" still yields a fragment.
    atlas.put("/main/activity/agent/vote", RouteMeta.build(RouteType.FRAGMENT, AgentVoteFragment.class, "/main/activity/agent/vote", "main", null, -1, -2147483648));
    atlas.put("/main/activity/apply/agent", RouteMeta.build(RouteType.ACTIVITY, ApplyAgentActivity.class, "/main/activity/apply/agent", "main", null, -1, -2147483648));
    // "back/keystore" and "back/private" use "back", while the next entry uses "backups". Lookups
    // are exact, so each caller must repeat the spelling of its own key.
    atlas.put("/main/activity/back/keystore", RouteMeta.build(RouteType.ACTIVITY, BackupKeystoreActivity.class, "/main/activity/back/keystore", "main", null, -1, -2147483648));
    atlas.put("/main/activity/back/private", RouteMeta.build(RouteType.ACTIVITY, BackupPrivateActivity.class, "/main/activity/back/private", "main", null, -1, -2147483648));
    atlas.put("/main/activity/backups/words", RouteMeta.build(RouteType.ACTIVITY, BackupWordsActivity.class, "/main/activity/backups/words", "main", null, -1, -2147483648));
    // The key ends in "transfe", and a request must use exactly that string.
    // "/main/activity/btc/confirm/transfer" would not match any entry here.
    atlas.put("/main/activity/btc/confirm/transfe", RouteMeta.build(RouteType.ACTIVITY, BtcConfirmTransferActivity.class, "/main/activity/btc/confirm/transfe", "main", null, -1, -2147483648));
    // The map key keeps the capital "O" in "btcOrder", while the path stored inside the RouteMeta
    // is all lower-case. Lookups by key need the capitalised form, and code reading getPath() from
    // the meta sees the lower-case one.
    atlas.put("/main/activity/btcOrder/details", RouteMeta.build(RouteType.ACTIVITY, BtcOrderDetailsActivity.class, "/main/activity/btcorder/details", "main", null, -1, -2147483648));
    // The extra is 1 here instead of Integer.MIN_VALUE. The table only stores the number in the
    // RouteMeta, and any meaning comes from whatever code reads the extra during navigation, such
    // as an interceptor. Routes with 1 in this table: cloud/backup/upload/wallet,
    // cloud/backup/wallet, identityauth, user/centre and wallet/cloud/backup/pw.
    atlas.put("/main/activity/cloud/backup/upload/wallet", RouteMeta.build(RouteType.ACTIVITY, CloudBackupUpLoadWalletActivity.class, "/main/activity/cloud/backup/upload/wallet", "main", null, -1, 1));
    // The key reads "cloud/backup/wallet" but resolves to BackupLocalWalletActivity. It carries
    // extra 1 like the upload route above, while the ".../wallet/cloud" route below keeps the
    // default extra.
    atlas.put("/main/activity/cloud/backup/wallet", RouteMeta.build(RouteType.ACTIVITY, BackupLocalWalletActivity.class, "/main/activity/cloud/backup/wallet", "main", null, -1, 1));
    atlas.put("/main/activity/cloud/backup/wallet/cloud", RouteMeta.build(RouteType.ACTIVITY, BackupCloudWalletActivity.class, "/main/activity/cloud/backup/wallet/cloud", "main", null, -1, -2147483648));
    atlas.put("/main/activity/code/register", RouteMeta.build(RouteType.ACTIVITY, CodeRegisterActivity.class, "/main/activity/code/register", "main", null, -1, -2147483648));
    atlas.put("/main/activity/community/integral/record", RouteMeta.build(RouteType.ACTIVITY, IntegralRecordActivity.class, "/main/activity/community/integral/record", "main", null, -1, -2147483648));
    atlas.put("/main/activity/confirm/french/buy", RouteMeta.build(RouteType.ACTIVITY, ConfirmFrenchBuyActivity.class, "/main/activity/confirm/french/buy", "main", null, -1, -2147483648));
    atlas.put("/main/activity/confirm/french/pledge", RouteMeta.build(RouteType.ACTIVITY, ConfirmFrenchPledgeActivity.class, "/main/activity/confirm/french/pledge", "main", null, -1, -2147483648));
    // Like the BTC route, this key ends in "transfe". The two confirm-transfer paths differ only
    // by the "btc/" segment and lead to different activity classes.
    atlas.put("/main/activity/confirm/transfe", RouteMeta.build(RouteType.ACTIVITY, ConfirmTransferActivity.class, "/main/activity/confirm/transfe", "main", null, -1, -2147483648));
    atlas.put("/main/activity/confirm/vote", RouteMeta.build(RouteType.ACTIVITY, ConfirmVoteActivity.class, "/main/activity/confirm/vote", "main", null, -1, -2147483648));
    // The EOS-prefixed CPU/NET fragment sits at "cpu/net/manage". The fragment at
    // "iost/cpu/net/manage" further down is a different class from another package, so the two
    // paths must not be swapped.
    atlas.put("/main/activity/cpu/net/manage", RouteMeta.build(RouteType.FRAGMENT, EosCpuNetManageFragment.class, "/main/activity/cpu/net/manage", "main", null, -1, -2147483648));
    atlas.put("/main/activity/create/account/help/detail", RouteMeta.build(RouteType.ACTIVITY, CreateAccountHelpActivity.class, "/main/activity/create/account/help/detail", "main", null, -1, -2147483648));
    atlas.put("/main/activity/create/way", RouteMeta.build(RouteType.ACTIVITY, CreateWayActivity.class, "/main/activity/create/way", "main", null, -1, -2147483648));
    atlas.put("/main/activity/currency/unit", RouteMeta.build(RouteType.ACTIVITY, CurrencyUnitActivity.class, "/main/activity/currency/unit", "main", null, -1, -2147483648));
    // The extra is 2. The only other route with 2 is "/main/activity/webview", so code that reads
    // the extra treats these two screens alike and unlike the default ones.
    atlas.put("/main/activity/dapp/api", RouteMeta.build(RouteType.ACTIVITY, DAppApiActivity.class, "/main/activity/dapp/api", "main", null, -1, 2));
    // Although the key extends the "dapp/api" activity path, this entry is a separate FRAGMENT
    // route. It is not linked to the activity above except through the shared text prefix.
    atlas.put("/main/activity/dapp/api/fragment", RouteMeta.build(RouteType.FRAGMENT, DAppFragment.class, "/main/activity/dapp/api/fragment", "main", null, -1, -2147483648));
    atlas.put("/main/activity/dapp/category", RouteMeta.build(RouteType.ACTIVITY, DappCategoryActivity.class, "/main/activity/dapp/category", "main", null, -1, -2147483648));
    atlas.put("/main/activity/dapp/collect", RouteMeta.build(RouteType.ACTIVITY, DAppCollectActivity.class, "/main/activity/dapp/collect", "main", null, -1, -2147483648));
    atlas.put("/main/activity/dapp/details", RouteMeta.build(RouteType.ACTIVITY, DappDetailsActivity.class, "/main/activity/dapp/details", "main", null, -1, -2147483648));
    atlas.put("/main/activity/establish/account/history", RouteMeta.build(RouteType.ACTIVITY, EstablishAccountHistoryActivity.class, "/main/activity/establish/account/history", "main", null, -1, -2147483648));
    // The key says "export", while the class name begins with "Expert". Callers match the key, so
    // the class name has no effect on routing.
    atlas.put("/main/activity/export/private/or/keystore", RouteMeta.build(RouteType.ACTIVITY, ExpertPrivateOrKeystoreActivity.class, "/main/activity/export/private/or/keystore", "main", null, -1, -2147483648));
    atlas.put("/main/activity/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/main/activity/feedback", "main", null, -1, -2147483648));
    // The four "sollaza" entries sit between "feedback" and "find" instead of in text order.
    // Position in this method has no effect on lookups, because the map is keyed by the path
    // alone.
    atlas.put("/main/activity/sollaza/lock/up", RouteMeta.build(RouteType.ACTIVITY, LockUpActivity.class, "/main/activity/sollaza/lock/up", "main", null, -1, -2147483648));
    atlas.put("/main/activity/sollaza/vote/income", RouteMeta.build(RouteType.ACTIVITY, VoteIncomeActivity.class, "/main/activity/sollaza/vote/income", "main", null, -1, -2147483648));
    atlas.put("/main/activity/sollaza/vote/income/list", RouteMeta.build(RouteType.ACTIVITY, VoteIncomeListActivity.class, "/main/activity/sollaza/vote/income/list", "main", null, -1, -2147483648));
    atlas.put("/main/activity/sollaza/vote/income/rule", RouteMeta.build(RouteType.ACTIVITY, VoteIncomeRuleActivity.class, "/main/activity/sollaza/vote/income/rule", "main", null, -1, -2147483648));
    atlas.put("/main/activity/find/search", RouteMeta.build(RouteType.ACTIVITY, FindSearchActivity.class, "/main/activity/find/search", "main", null, -1, -2147483648));
    atlas.put("/main/activity/gain/invitation/code", RouteMeta.build(RouteType.ACTIVITY, GainInvitationCodeActivity.class, "/main/activity/gain/invitation/code", "main", null, -1, -2147483648));
    // Another route carrying extra 1, here "identityauth" written as one word with no slash.
    // "identity/auth" would find nothing.
    atlas.put("/main/activity/identityauth", RouteMeta.build(RouteType.ACTIVITY, IdentityAuthActivity.class, "/main/activity/identityauth", "main", null, -1, 1));
    atlas.put("/main/activity/import", RouteMeta.build(RouteType.ACTIVITY, ImportAccountActivity.class, "/main/activity/import", "main", null, -1, -2147483648));
    atlas.put("/main/activity/imported/token/search", RouteMeta.build(RouteType.ACTIVITY, TokenSearchActivity.class, "/main/activity/imported/token/search", "main", null, -1, -2147483648));
    atlas.put("/main/activity/imported/transfer", RouteMeta.build(RouteType.ACTIVITY, TransferActivity.class, "/main/activity/imported/transfer", "main", null, -1, -2147483648));
    // The extra is 3, which in binary is 1 | 2. A check that masks the extra with either 1 or 2
    // therefore matches this route. The other routes with 3 are new/import/select,
    // setting/security and wallet/create.
    atlas.put("/main/activity/input/account", RouteMeta.build(RouteType.ACTIVITY, InputAccountNameActivity.class, "/main/activity/input/account", "main", null, -1, 3));
    // CpuNetManageFragment is imported from app.iost.cpunet, so its simple name is unambiguous.
    // Compare the EOS-prefixed fragment registered at "cpu/net/manage".
    atlas.put("/main/activity/iost/cpu/net/manage", RouteMeta.build(RouteType.FRAGMENT, CpuNetManageFragment.class, "/main/activity/iost/cpu/net/manage", "main", null, -1, -2147483648));
    atlas.put("/main/activity/iost/create", RouteMeta.build(RouteType.ACTIVITY, IostAccountCreateActivity.class, "/main/activity/iost/create", "main", null, -1, -2147483648));
    atlas.put("/main/activity/iost/frozen/assets", RouteMeta.build(RouteType.ACTIVITY, FrozenAssetsActivity.class, "/main/activity/iost/frozen/assets", "main", null, -1, -2147483648));
    // The class is written as iost.RamManageFragment because RamManageFragment is already imported
    // from the chain package and used for "/main/activity/ram/manage". Using the simple name here
    // would silently route both paths to the chain version.
    atlas.put("/main/activity/iost/ram/manage", RouteMeta.build(RouteType.FRAGMENT, iost.RamManageFragment.class, "/main/activity/iost/ram/manage", "main", null, -1, -2147483648));
    // The simple name RedeemOthersActivity refers to the imported iost class. The non-iost
    // "redeem/others" route below spells out its io.solvotec...view.activity package to pick a
    // different class with the same simple name.
    atlas.put("/main/activity/iost/redeem/others", RouteMeta.build(RouteType.ACTIVITY, RedeemOthersActivity.class, "/main/activity/iost/redeem/others", "main", null, -1, -2147483648));
    // ResourcesCpuNetActivity resolves to the imported iost class. The plain "resources/cpu/net"
    // route further down names the view.activity class of the same simple name in full.
    atlas.put("/main/activity/iost/resources/cpu/net", RouteMeta.build(RouteType.ACTIVITY, ResourcesCpuNetActivity.class, "/main/activity/iost/resources/cpu/net", "main", null, -1, -2147483648));
    // TransferDetailsActivity here is the imported iost class. Two more classes with this simple
    // name are registered below: the view.activity one at "transfer/details" and the tron one at
    // "tron/transfer/details", both fully qualified to avoid the clash.
    atlas.put("/main/activity/iost/transfer/details", RouteMeta.build(RouteType.ACTIVITY, TransferDetailsActivity.class, "/main/activity/iost/transfer/details", "main", null, -1, -2147483648));
    atlas.put("/main/activity/junior/certification", RouteMeta.build(RouteType.ACTIVITY, JuniorCertificationActivity.class, "/main/activity/junior/certification", "main", null, -1, -2147483648));
    atlas.put("/main/activity/keypair/generator", RouteMeta.build(RouteType.ACTIVITY, KeyPairGeneratorActivity.class, "/main/activity/keypair/generator", "main", null, -1, -2147483648));
    atlas.put("/main/activity/keypair/generator/history", RouteMeta.build(RouteType.ACTIVITY, KeyPairGeneratorHistoryActivity.class, "/main/activity/keypair/generator/history", "main", null, -1, -2147483648));
    atlas.put("/main/activity/language/setting", RouteMeta.build(RouteType.ACTIVITY, LanguageSettingActivity.class, "/main/activity/language/setting", "main", null, -1, -2147483648));
    atlas.put("/main/activity/lead", RouteMeta.build(RouteType.ACTIVITY, LeadActivity.class, "/main/activity/lead", "main", null, -1, -2147483648));
    // The key uses "crate" and a request must match it letter for letter. The custom-token create
    // key further down uses the same spelling.
    atlas.put("/main/activity/main/custom/network/crate", RouteMeta.build(RouteType.ACTIVITY, CustomNetworkCreateActivity.class, "/main/activity/main/custom/network/crate", "main", null, -1, -2147483648));
    atlas.put("/main/activity/main/custom/network/list", RouteMeta.build(RouteType.ACTIVITY, CustomNetworkListActivity.class, "/main/activity/main/custom/network/list", "main", null, -1, -2147483648));
    atlas.put("/main/activity/main/custom/network/rec", RouteMeta.build(RouteType.ACTIVITY, CustomNetworkRECActivity.class, "/main/activity/main/custom/network/rec", "main", null, -1, -2147483648));
    atlas.put("/main/activity/main/custom/token/crate", RouteMeta.build(RouteType.ACTIVITY, CustomTokenCreateActivity.class, "/main/activity/main/custom/token/crate", "main", null, -1, -2147483648));
    atlas.put("/main/activity/main/custom/token/list", RouteMeta.build(RouteType.ACTIVITY, CustomTokenListActivity.class, "/main/activity/main/custom/token/list", "main", null, -1, -2147483648));
    // "walletselect" and "walletsortmanage" are single path segments with no slash inside. A
    // request for "main/wallet/select" finds nothing.
    atlas.put("/main/activity/main/walletselect", RouteMeta.build(RouteType.ACTIVITY, WalletSelectActivity.class, "/main/activity/main/walletselect", "main", null, -1, -2147483648));
    atlas.put("/main/activity/main/walletsortmanage", RouteMeta.build(RouteType.ACTIVITY, WalletSortManageActivity.class, "/main/activity/main/walletsortmanage", "main", null, -1, -2147483648));
    // The four keys under "memory/box" resolve to the TorraVel activity classes. Routing depends
    // only on these key strings and has no link to the class names.
    atlas.put("/main/activity/memory/box/backup", RouteMeta.build(RouteType.ACTIVITY, TorraVelBackupActivity.class, "/main/activity/memory/box/backup", "main", null, -1, -2147483648));
    atlas.put("/main/activity/memory/box/data/manage", RouteMeta.build(RouteType.ACTIVITY, TorraVelDataManageActivity.class, "/main/activity/memory/box/data/manage", "main", null, -1, -2147483648));
    atlas.put("/main/activity/memory/box/manage", RouteMeta.build(RouteType.ACTIVITY, TorraVelManageActivity.class, "/main/activity/memory/box/manage", "main", null, -1, -2147483648));
    atlas.put("/main/activity/memory/box/sync", RouteMeta.build(RouteType.ACTIVITY, TorraVelSyncActivity.class, "/main/activity/memory/box/sync", "main", null, -1, -2147483648));
    // "memory/charge/notenough" and the later "phone/charge/notenough" lead to two different
    // activity classes. "notenough" is written without a separator in both keys.
    atlas.put("/main/activity/memory/charge/notenough", RouteMeta.build(RouteType.ACTIVITY, BoxChargeNotEnoughActivity.class, "/main/activity/memory/charge/notenough", "main", null, -1, -2147483648));
    atlas.put("/main/activity/my/assetstotal", RouteMeta.build(RouteType.ACTIVITY, AssetsTotalActivity.class, "/main/activity/my/assetstotal", "main", null, -1, -2147483648));
    // Extra 3 again, the same value as input/account, setting/security and wallet/create.
    atlas.put("/main/activity/new/import/select", RouteMeta.build(RouteType.ACTIVITY, NewImportSelectActivity.class, "/main/activity/new/import/select", "main", null, -1, 3));
    atlas.put("/main/activity/new/wallet/list", RouteMeta.build(RouteType.ACTIVITY, NewWalletListActivity.class, "/main/activity/new/wallet/list", "main", null, -1, -2147483648));
    // Both news keys end in a literal "activity" segment, which must be part of any request for
    // them.
    atlas.put("/main/activity/news/details/activity", RouteMeta.build(RouteType.ACTIVITY, NewsDetailsActivity.class, "/main/activity/news/details/activity", "main", null, -1, -2147483648));
    atlas.put("/main/activity/news/list/activity", RouteMeta.build(RouteType.ACTIVITY, NewsListActivity.class, "/main/activity/news/list/activity", "main", null, -1, -2147483648));
    atlas.put("/main/activity/node/setup", RouteMeta.build(RouteType.ACTIVITY, NodeSetupActivity.class, "/main/activity/node/setup", "main", null, -1, -2147483648));
    // A FRAGMENT route whose key sits under "/main/activity". Navigation returns a
    // NodeVoteFragment instance for the caller to place, instead of opening a screen.
    atlas.put("/main/activity/node/vote/list", RouteMeta.build(RouteType.FRAGMENT, NodeVoteFragment.class, "/main/activity/node/vote/list", "main", null, -1, -2147483648));
    atlas.put("/main/activity/permission/increase", RouteMeta.build(RouteType.ACTIVITY, IncreasedPermissionActivity.class, "/main/activity/permission/increase", "main", null, -1, -2147483648));
    atlas.put("/main/activity/permission/modify", RouteMeta.build(RouteType.ACTIVITY, ModifyPermissionActivity.class, "/main/activity/permission/modify", "main", null, -1, -2147483648));
    atlas.put("/main/activity/phone/charge/notenough", RouteMeta.build(RouteType.ACTIVITY, PhoneChargeNotEnoughActivity.class, "/main/activity/phone/charge/notenough", "main", null, -1, -2147483648));
    atlas.put("/main/activity/power/manage", RouteMeta.build(RouteType.ACTIVITY, PowerManageActivity.class, "/main/activity/power/manage", "main", null, -1, -2147483648));
    atlas.put("/main/activity/quick/application", RouteMeta.build(RouteType.ACTIVITY, QuickApplicationActivity.class, "/main/activity/quick/application", "main", null, -1, -2147483648));
    atlas.put("/main/activity/quotation/detail", RouteMeta.build(RouteType.ACTIVITY, QuotationDetailActivity.class, "/main/activity/quotation/detail", "main", null, -1, -2147483648));
    // The key uses "optinal", like the class name QuotationEditOptinalActivity. Both must be
    // written this way by callers.
    atlas.put("/main/activity/quotation/optinal/edit", RouteMeta.build(RouteType.ACTIVITY, QuotationEditOptinalActivity.class, "/main/activity/quotation/optinal/edit", "main", null, -1, -2147483648));
    atlas.put("/main/activity/quotation/search", RouteMeta.build(RouteType.ACTIVITY, QuotationSearchActivity.class, "/main/activity/quotation/search", "main", null, -1, -2147483648));
    // The simple name RamManageFragment resolves to the class imported from the chain package. The
    // "iost/ram/manage" route above uses the iost package version.
    atlas.put("/main/activity/ram/manage", RouteMeta.build(RouteType.FRAGMENT, RamManageFragment.class, "/main/activity/ram/manage", "main", null, -1, -2147483648));
    atlas.put("/main/activity/receivables/code", RouteMeta.build(RouteType.ACTIVITY, ReceivablesCodeActivity.class, "/main/activity/receivables/code", "main", null, -1, -2147483648));
    // The package is written out because the simple name RedeemOthersActivity is bound by import
    // to the iost class. This path and "iost/redeem/others" therefore reach different activities.
    atlas.put("/main/activity/redeem/others", RouteMeta.build(RouteType.ACTIVITY, io.solvotec.application.view.activity.RedeemOthersActivity.class, "/main/activity/redeem/others", "main", null, -1, -2147483648));
    atlas.put("/main/activity/res/order", RouteMeta.build(RouteType.ACTIVITY, ResOrderActivity.class, "/main/activity/res/order", "main", null, -1, -2147483648));
    // Fully qualified for the same reason as the redeem route: the import binds
    // ResourcesCpuNetActivity to the iost package, and this key needs the view.activity class.
    atlas.put("/main/activity/resources/cpu/net", RouteMeta.build(RouteType.ACTIVITY, io.solvotec.application.view.activity.ResourcesCpuNetActivity.class, "/main/activity/resources/cpu/net", "main", null, -1, -2147483648));
    atlas.put("/main/activity/scan", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/main/activity/scan", "main", null, -1, -2147483648));
    atlas.put("/main/activity/scan/content", RouteMeta.build(RouteType.ACTIVITY, ScanContentActivity.class, "/main/activity/scan/content", "main", null, -1, -2147483648));
    atlas.put("/main/activity/screenshot/warn", RouteMeta.build(RouteType.ACTIVITY, ScreenshotsWarnActivity.class, "/main/activity/screenshot/warn", "main", null, -1, -2147483648));
    atlas.put("/main/activity/select/vote", RouteMeta.build(RouteType.ACTIVITY, SelectVoteActivity.class, "/main/activity/select/vote", "main", null, -1, -2147483648));
    atlas.put("/main/activity/senior/manage", RouteMeta.build(RouteType.ACTIVITY, SeniorManageActivity.class, "/main/activity/senior/manage", "main", null, -1, -2147483648));
    // "senior/manage/watch" is its own key, reaching ConfigureWatchWalletActivity. It is not
    // opened through the "senior/manage" entry above it.
    atlas.put("/main/activity/senior/manage/watch", RouteMeta.build(RouteType.ACTIVITY, ConfigureWatchWalletActivity.class, "/main/activity/senior/manage/watch", "main", null, -1, -2147483648));
    atlas.put("/main/activity/setting/applicationlock", RouteMeta.build(RouteType.ACTIVITY, ApplicationLockActivity.class, "/main/activity/setting/applicationlock", "main", null, -1, -2147483648));
    atlas.put("/main/activity/setting/changepwd", RouteMeta.build(RouteType.ACTIVITY, ChangePwdActivity.class, "/main/activity/setting/changepwd", "main", null, -1, -2147483648));
    atlas.put("/main/activity/setting/password", RouteMeta.build(RouteType.ACTIVITY, SettingPasswordActivity.class, "/main/activity/setting/password", "main", null, -1, -2147483648));
    atlas.put("/main/activity/setting/rpc", RouteMeta.build(RouteType.ACTIVITY, RpcSettingActivity.class, "/main/activity/setting/rpc", "main", null, -1, -2147483648));
    atlas.put("/main/activity/setting/rpc/edit", RouteMeta.build(RouteType.ACTIVITY, RpcEditActivity.class, "/main/activity/setting/rpc/edit", "main", null, -1, -2147483648));
    // The security settings screen carries extra 3, the value that includes both 1 and 2.
    atlas.put("/main/activity/setting/security", RouteMeta.build(RouteType.ACTIVITY, SecuritySettingActivity.class, "/main/activity/setting/security", "main", null, -1, 3));
    atlas.put("/main/activity/share", RouteMeta.build(RouteType.ACTIVITY, ShareActivity.class, "/main/activity/share", "main", null, -1, -2147483648));
    // "simplewallet" is one segment, unlike most keys here, which split words with slashes.
    atlas.put("/main/activity/simplewallet", RouteMeta.build(RouteType.ACTIVITY, SimpleWalletActivity.class, "/main/activity/simplewallet", "main", null, -1, -2147483648));
    atlas.put("/main/activity/system/notice", RouteMeta.build(RouteType.ACTIVITY, SystemNoticeActivity.class, "/main/activity/system/notice", "main", null, -1, -2147483648));
    atlas.put("/main/activity/system/notice/detail", RouteMeta.build(RouteType.ACTIVITY, SystemNoticeDetailActivity.class, "/main/activity/system/notice/detail", "main", null, -1, -2147483648));
    atlas.put("/main/activity/system/setting", RouteMeta.build(RouteType.ACTIVITY, SystemSettingActivity.class, "/main/activity/system/setting", "main", null, -1, -2147483648));
    atlas.put("/main/activity/token/detail", RouteMeta.build(RouteType.ACTIVITY, TokenDetailActivity.class, "/main/activity/token/detail", "main", null, -1, -2147483648));
    // Fully qualified to pick the view.activity TransferDetailsActivity over the imported iost
    // class of the same simple name.
    atlas.put("/main/activity/transfer/details", RouteMeta.build(RouteType.ACTIVITY, io.solvotec.application.view.activity.TransferDetailsActivity.class, "/main/activity/transfer/details", "main", null, -1, -2147483648));
    // The three "transfer/eth" keys share a prefix but are separate entries, each mapped to its
    // own Eth activity class.
    atlas.put("/main/activity/transfer/eth/accelerate", RouteMeta.build(RouteType.ACTIVITY, EthTransactionAccelerateActivity.class, "/main/activity/transfer/eth/accelerate", "main", null, -1, -2147483648));
    atlas.put("/main/activity/transfer/eth/cancel", RouteMeta.build(RouteType.ACTIVITY, EthTransactionCancelActivity.class, "/main/activity/transfer/eth/cancel", "main", null, -1, -2147483648));
    atlas.put("/main/activity/transfer/eth/details", RouteMeta.build(RouteType.ACTIVITY, EthTransferDetailsActivity.class, "/main/activity/transfer/eth/details", "main", null, -1, -2147483648));
    atlas.put("/main/activity/transfer/history", RouteMeta.build(RouteType.ACTIVITY, TransferHistoryActivity.class, "/main/activity/transfer/history", "main", null, -1, -2147483648));
    atlas.put("/main/activity/transfer/record", RouteMeta.build(RouteType.ACTIVITY, TransferRecordActivity.class, "/main/activity/transfer/record", "main", null, -1, -2147483648));
    atlas.put("/main/activity/tron/backup/private", RouteMeta.build(RouteType.ACTIVITY, BackupPrivateKeyActivity.class, "/main/activity/tron/backup/private", "main", null, -1, -2147483648));
    // Written in full because CreateAccountActivity is imported from view.activity and used for
    // "account/create". This tron route would otherwise reach that class instead.
    atlas.put("/main/activity/tron/create", RouteMeta.build(RouteType.ACTIVITY, io.solvotec.application.tron.activity.CreateAccountActivity.class, "/main/activity/tron/create", "main", null, -1, -2147483648));
    atlas.put("/main/activity/tron/resources", RouteMeta.build(RouteType.ACTIVITY, ResourcesTronActivity.class, "/main/activity/tron/resources", "main", null, -1, -2147483648));
    // A third class with the simple name TransferDetailsActivity, this one from the tron package,
    // so it is fully qualified as well.
    atlas.put("/main/activity/tron/transfer/details", RouteMeta.build(RouteType.ACTIVITY, io.solvotec.application.tron.activity.TransferDetailsActivity.class, "/main/activity/tron/transfer/details", "main", null, -1, -2147483648));
    atlas.put("/main/activity/tron/unfreeze/others", RouteMeta.build(RouteType.ACTIVITY, UnFreezeOthersActivity.class, "/main/activity/tron/unfreeze/others", "main", null, -1, -2147483648));
    atlas.put("/main/activity/tron/vote", RouteMeta.build(RouteType.ACTIVITY, VoteTronActivity.class, "/main/activity/tron/vote", "main", null, -1, -2147483648));
    atlas.put("/main/activity/user/bind/phone", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/main/activity/user/bind/phone", "main", null, -1, -2147483648));
    // The user centre carries extra 1, while the "user/bind/phone" and "user/login" routes around
    // it keep the default extra.
    atlas.put("/main/activity/user/centre", RouteMeta.build(RouteType.ACTIVITY, UserCentreActivity.class, "/main/activity/user/centre", "main", null, -1, 1));
    atlas.put("/main/activity/user/login", RouteMeta.build(RouteType.ACTIVITY, UserLoginActivity.class, "/main/activity/user/login", "main", null, -1, -2147483648));
    // The key says "verify" while the class is VertifyPrivateActivity. Only the key takes part in
    // lookups.
    atlas.put("/main/activity/verify/private", RouteMeta.build(RouteType.ACTIVITY, VertifyPrivateActivity.class, "/main/activity/verify/private", "main", null, -1, -2147483648));
    atlas.put("/main/activity/verify/words", RouteMeta.build(RouteType.ACTIVITY, VerifyWordsActivity.class, "/main/activity/verify/words", "main", null, -1, -2147483648));
    // The key has a capital "M" in "Manage", while the path stored in the RouteMeta is lower-case.
    // A request for "/main/activity/vote/manage" does not match this key.
    atlas.put("/main/activity/vote/Manage", RouteMeta.build(RouteType.ACTIVITY, VoteManageActivity.class, "/main/activity/vote/manage", "main", null, -1, -2147483648));
    // Extra 1, the same value as the two cloud backup routes near the top.
    atlas.put("/main/activity/wallet/cloud/backup/pw", RouteMeta.build(RouteType.ACTIVITY, UpdateCloudBackupPwWalletActivity.class, "/main/activity/wallet/cloud/backup/pw", "main", null, -1, 1));
    // Wallet creation carries extra 3, one of four routes with that value.
    atlas.put("/main/activity/wallet/create", RouteMeta.build(RouteType.ACTIVITY, WalletCreateActivity.class, "/main/activity/wallet/create", "main", null, -1, 3));
    atlas.put("/main/activity/wallet/manage", RouteMeta.build(RouteType.ACTIVITY, WalletManageActivity.class, "/main/activity/wallet/manage", "main", null, -1, -2147483648));
    atlas.put("/main/activity/wallet/system", RouteMeta.build(RouteType.ACTIVITY, WalletSystemActivity.class, "/main/activity/wallet/system", "main", null, -1, -2147483648));
    // Extra 2, matching "/main/activity/dapp/api". These two are the only routes with this value.
    atlas.put("/main/activity/webview", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/main/activity/webview", "main", null, -1, 2));
    // The fragment keys from here on live under "/main/fragment". This one is spelled "catecgory",
    // and the spelling must be matched exactly.
    atlas.put("/main/fragment/app/catecgory", RouteMeta.build(RouteType.FRAGMENT, DappCategoryFragment.class, "/main/fragment/app/catecgory", "main", null, -1, -2147483648));
    // The fragments from here to the end come from the wallet package. For each, navigation
    // returns a new instance of the class for the caller to add to its own layout.
    atlas.put("/main/fragment/article", RouteMeta.build(RouteType.FRAGMENT, ArticleFragment.class, "/main/fragment/article", "main", null, -1, -2147483648));
    atlas.put("/main/fragment/assets", RouteMeta.build(RouteType.FRAGMENT, AssetsFragment.class, "/main/fragment/assets", "main", null, -1, -2147483648));
    atlas.put("/main/fragment/find", RouteMeta.build(RouteType.FRAGMENT, FindFragment.class, "/main/fragment/find", "main", null, -1, -2147483648));
    atlas.put("/main/fragment/market/quotations", RouteMeta.build(RouteType.FRAGMENT, MarketQuotationsFragment.class, "/main/fragment/market/quotations", "main", null, -1, -2147483648));
    atlas.put("/main/fragment/personal", RouteMeta.build(RouteType.FRAGMENT, PersonalFragment.class, "/main/fragment/personal", "main", null, -1, -2147483648));
    // This last fragment key mirrors the "/main/activity/transfer/record" activity path but is a
    // different entry. It returns TransferRecordFragment, not TransferRecordActivity.
    atlas.put("/main/fragment/transfer/record", RouteMeta.build(RouteType.FRAGMENT, TransferRecordFragment.class, "/main/fragment/transfer/record", "main", null, -1, -2147483648));
  }
}

package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.tabs.TabLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldedex.iso.uicore.RoundProgressBar;
import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.progress.NumberProgressBar;

/**
 * The views of the EOS CPU/NET management page (app.listener.EosCpuNetManageFragment): the stake form
 * (tvCn*, editCn*), the rent form (tvRent*, editRent*), the usage bars and the resource tabs. Fields in the
 * order of the page's constructor call.
 */
public final class CpuNetManageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FontTextView btnCnSure;

  @NonNull
  public final FontTextView btnRentSure;

  @NonNull
  public final SwitchButton sbRentOther;

  @NonNull
  public final FontEditText editCnCpuNum;

  @NonNull
  public final FontEditText editCnNetNum;

  @NonNull
  public final FontEditText editCnNumber;

  @NonNull
  public final FontEditText editRentCpuNum;

  @NonNull
  public final FontEditText editRentNetNum;

  @NonNull
  public final FontEditText editRentAddress;

  @NonNull
  public final AppCompatImageView ivCnAddressList;

  @NonNull
  public final AppCompatImageView ivRentAddressList;

  @NonNull
  public final RoundProgressBar ivTimeDate;

  @NonNull
  public final LinearLayout rentLayout;

  @NonNull
  public final LinearLayout selfLayout;

  @NonNull
  public final LinearLayout llCnIsManual;

  @NonNull
  public final LinearLayout llCnIsOthers;

  @NonNull
  public final LinearLayout llCnIsRedeem;

  @NonNull
  public final LinearLayout llCnIsAccount;

  @NonNull
  public final LinearLayout llIsDisplay;

  @NonNull
  public final LinearLayout llRentOther;

  @NonNull
  public final NumberProgressBar cpuProgress;

  @NonNull
  public final NumberProgressBar netProgress;

  @NonNull
  public final RadioGroup radioGroupRes;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SwitchButton sbDialogIs;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FontTextView tvCnTotal;

  @NonNull
  public final FontTextView tvCnCpu;

  @NonNull
  public final FontTextView tvCnCompany;

  @NonNull
  public final FontTextView tvCnCpuAbout;

  @NonNull
  public final FontTextView tvCnCpuType;

  @NonNull
  public final FontTextView tvCnIsOthers;

  @NonNull
  public final FontTextView tvCnNet;

  @NonNull
  public final FontTextView tvCnNetAbout;

  @NonNull
  public final FontTextView tvCnNetType;

  @NonNull
  public final FontTextView tvCnTime;

  @NonNull
  public final FontTextView tvCpuAvailable;

  @NonNull
  public final FontTextView tvCpuTip;

  @NonNull
  public final FontTextView tvCpuPrice;

  @NonNull
  public final FontTextView tvCpuMax;

  @NonNull
  public final FontTextView tvNetAvailable;

  @NonNull
  public final FontTextView tvNetCompany;

  @NonNull
  public final FontTextView tvNetStake;

  @NonNull
  public final FontTextView tvNetMax;

  @NonNull
  public final FontTextView tvCpuStake;

  @NonNull
  public final FontTextView tvRentBalance;

  @NonNull
  public final FontTextView tvCnBalance;

  @NonNull
  public final FontTextView tvRentCpuAbout;

  @NonNull
  public final FontTextView tvRentNetAbout;

  @NonNull
  public final FontTextView tvRentUseEosAbout;

  public CpuNetManageBinding(@NonNull LinearLayout rootView, @NonNull FontTextView btnCnSure,
      @NonNull FontTextView btnRentSure, @NonNull SwitchButton sbRentOther,
      @NonNull FontEditText editCnCpuNum, @NonNull FontEditText editCnNetNum,
      @NonNull FontEditText editCnNumber, @NonNull FontEditText editRentCpuNum,
      @NonNull FontEditText editRentNetNum, @NonNull FontEditText editRentAddress,
      @NonNull AppCompatImageView ivCnAddressList, @NonNull AppCompatImageView ivRentAddressList,
      @NonNull RoundProgressBar ivTimeDate, @NonNull LinearLayout rentLayout,
      @NonNull LinearLayout selfLayout, @NonNull LinearLayout llCnIsManual,
      @NonNull LinearLayout llCnIsOthers, @NonNull LinearLayout llCnIsRedeem,
      @NonNull LinearLayout llCnIsAccount, @NonNull LinearLayout llIsDisplay,
      @NonNull LinearLayout llRentOther, @NonNull NumberProgressBar cpuProgress,
      @NonNull NumberProgressBar netProgress, @NonNull RadioGroup radioGroupRes,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SwitchButton sbDialogIs,
      @NonNull TabLayout tabLayout, @NonNull FontTextView tvCnTotal, @NonNull FontTextView tvCnCpu,
      @NonNull FontTextView tvCnCompany, @NonNull FontTextView tvCnCpuAbout,
      @NonNull FontTextView tvCnCpuType, @NonNull FontTextView tvCnIsOthers,
      @NonNull FontTextView tvCnNet, @NonNull FontTextView tvCnNetAbout,
      @NonNull FontTextView tvCnNetType, @NonNull FontTextView tvCnTime,
      @NonNull FontTextView tvCpuAvailable, @NonNull FontTextView tvCpuTip,
      @NonNull FontTextView tvCpuPrice, @NonNull FontTextView tvCpuMax,
      @NonNull FontTextView tvNetAvailable, @NonNull FontTextView tvNetCompany,
      @NonNull FontTextView tvNetStake, @NonNull FontTextView tvNetMax,
      @NonNull FontTextView tvCpuStake, @NonNull FontTextView tvRentBalance,
      @NonNull FontTextView tvCnBalance, @NonNull FontTextView tvRentCpuAbout,
      @NonNull FontTextView tvRentNetAbout, @NonNull FontTextView tvRentUseEosAbout) {
    this.rootView = rootView;
    this.btnCnSure = btnCnSure;
    this.btnRentSure = btnRentSure;
    this.sbRentOther = sbRentOther;
    this.editCnCpuNum = editCnCpuNum;
    this.editCnNetNum = editCnNetNum;
    this.editCnNumber = editCnNumber;
    this.editRentCpuNum = editRentCpuNum;
    this.editRentNetNum = editRentNetNum;
    this.editRentAddress = editRentAddress;
    this.ivCnAddressList = ivCnAddressList;
    this.ivRentAddressList = ivRentAddressList;
    this.ivTimeDate = ivTimeDate;
    this.rentLayout = rentLayout;
    this.selfLayout = selfLayout;
    this.llCnIsManual = llCnIsManual;
    this.llCnIsOthers = llCnIsOthers;
    this.llCnIsRedeem = llCnIsRedeem;
    this.llCnIsAccount = llCnIsAccount;
    this.llIsDisplay = llIsDisplay;
    this.llRentOther = llRentOther;
    this.cpuProgress = cpuProgress;
    this.netProgress = netProgress;
    this.radioGroupRes = radioGroupRes;
    this.refreshLayout = refreshLayout;
    this.sbDialogIs = sbDialogIs;
    this.tabLayout = tabLayout;
    this.tvCnTotal = tvCnTotal;
    this.tvCnCpu = tvCnCpu;
    this.tvCnCompany = tvCnCompany;
    this.tvCnCpuAbout = tvCnCpuAbout;
    this.tvCnCpuType = tvCnCpuType;
    this.tvCnIsOthers = tvCnIsOthers;
    this.tvCnNet = tvCnNet;
    this.tvCnNetAbout = tvCnNetAbout;
    this.tvCnNetType = tvCnNetType;
    this.tvCnTime = tvCnTime;
    this.tvCpuAvailable = tvCpuAvailable;
    this.tvCpuTip = tvCpuTip;
    this.tvCpuPrice = tvCpuPrice;
    this.tvCpuMax = tvCpuMax;
    this.tvNetAvailable = tvNetAvailable;
    this.tvNetCompany = tvNetCompany;
    this.tvNetStake = tvNetStake;
    this.tvNetMax = tvNetMax;
    this.tvCpuStake = tvCpuStake;
    this.tvRentBalance = tvRentBalance;
    this.tvCnBalance = tvCnBalance;
    this.tvRentCpuAbout = tvRentCpuAbout;
    this.tvRentNetAbout = tvRentNetAbout;
    this.tvRentUseEosAbout = tvRentUseEosAbout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

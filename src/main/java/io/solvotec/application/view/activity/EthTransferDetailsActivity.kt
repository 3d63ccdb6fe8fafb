/*
 * Fills a transfer detail screen from a TransferRecordTable under the intent extra "bean" and from
 * separate string and int extras. These give names, amount, order id, order time, status and
 * network. Rows are shown or hidden by status, memo and confirmation count. A QR loader runs in a
 * coroutine tied to the activity lifecycle. Text filling happens only when "bean" is present, but
 * the audit visibility update and all click listeners run either way.
 */
package io.solvotec.application.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.activity.BaseActivity2
import app.ui.binding.MultiColumnBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.plugin.base.util.PageTokenAccountNameFormatUtil
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import kotlinx.coroutines.launch
import app.listener.ActivityClickListener2
import app.listener.ClickDispatcher
import app.listener.EthTransferQrLoader
import app.listener.MultiClickListener
import app.listener.TxDetailsClickListener
import app.util.updateAuditVisibility

@Route(path = "/main/activity/transfer/eth/details")
class EthTransferDetailsActivity : BaseActivity2() {


    override val binding: MultiColumnBinding by lazy {
        MultiColumnBinding.inflate(layoutInflater)
    }

    var networkId = 0

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this,R.color.white))


        val data = intent.getParcelableExtra<TransferRecordTable>("bean")


     if (data !=null ){


         // Any exception thrown by the formatter, for example on a null extra, is turned into an
         // empty string instead of crashing the screen.
         val transferName =  try {
             PageTokenAccountNameFormatUtil.ethAccountNameFormat(intent.getStringExtra("transfer_name"),999)
         }catch (e:Exception){
             ""
         }
         binding.valueFour.text =  transferName


         //根据状态执行不同UI
         val status = intent.getIntExtra("status",1)

         // For example, status 0 hides cellFour and shows cellTwo, status 1 shows cellFour and
         // hides cellOne, and status 2 hides cellFour and shows cellOne; cellTwo is never hidden
         // in this block.
         when(status){
             0->{
                 binding.cellFour.visibility = View.GONE
                 binding.cellTwo.visibility = View.VISIBLE
             }
             1->{
                 binding.cellFour.visibility = View.VISIBLE
                 binding.cellOne.visibility = View.GONE
             }

             else ->{
                 binding.cellFour.visibility = View.GONE
                 binding.cellOne.visibility = View.VISIBLE
             }
         }




         // getIntExtra already returns 0 when "network" is absent, so the Token.ETH fallback
         // applies only if the read itself throws.
         networkId =   try {
             intent.getIntExtra("network",0)
         }catch (e:java.lang.Exception){
             Token.ETH.networkId
         }


         binding.valueSix.text =  try {
             PageTokenAccountNameFormatUtil.ethAccountNameFormat(intent.getStringExtra("receivables_name"),999)
         }catch (e:Exception){
             ""
         }

         binding.valueTwo.text =try {
             // A missing amount is passed to the formatter as an empty string.
             PagerTokenAccuracyFormatUtil.transferDetailPageTokenNumToken(intent.getStringExtra("amount")?:"",networkId)
         }catch (e:Exception){
             ""
         }

         // An empty memo hides the whole memo row rather than showing a blank value.
         if (data.memo.isNotEmpty()){
             binding.cellThree.visibility = View.VISIBLE
             binding.valueOne.text = data.memo
         }else{
             binding.cellThree.visibility = View.GONE
         }

         binding.valueFive.text = try {
             // getStringExtra returns null for a missing key, which leaves this text empty rather
             // than reaching the catch.
             intent.getStringExtra("order_id")
         }catch (e:Exception){
             ""
         }

         binding.valueEight.text = try {
             intent.getStringExtra("order_time")
         }catch (e:Exception){
             ""

         }

         // The fee and the token symbol are joined with a space before formatting. For example,
         // fee "0.002" with the ETH token gives "0.002 ETH". Token.ETH is passed as the default
         // for getByNetworkId.
         binding.valueSeven.text = PagerTokenAccuracyFormatUtil.transferDetailPageTokenNumToken(data.fee +" "+ Token.getByNetworkId(networkId, Token.ETH).symbol,networkId)

         // With zero confirmations, cellFive keeps its layout visibility.
         if (data.confirmation > 0){
             binding.cellFive.visibility = View.VISIBLE
             binding.valueThree.text = data.confirmation.toString()
         }

         // lifecycleScope cancels this load when the activity is destroyed.
         lifecycleScope.launch { EthTransferQrLoader(this@EthTransferDetailsActivity).load() }

     }

        // Runs even when no record was passed.
        binding.cellSix.updateAuditVisibility()


        binding.valueFour.setOnClickListener(TxDetailsClickListener(this,0))

        binding.valueSix.setOnClickListener(ActivityClickListener2(this,7))



        //交易单号
        binding.valueFive.setOnClickListener(MultiClickListener(this,12))


        binding.cellSix.setOnClickListener(TxDetailsClickListener(this,1))

        binding.arrowIcon.setOnClickListener(ClickDispatcher(this,13))
    }


}

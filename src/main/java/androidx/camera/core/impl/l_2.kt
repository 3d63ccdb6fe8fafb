/*
 * Packs many small deferred actions into one Runnable, where an integer picks the branch and one
 * untyped target supplies the object to act on. Each branch casts the target to the type it
 * expects, so whoever builds an instance must pair each kind with a matching object, or run fails
 * with ClassCastException. Most branches are short UI steps on an activity, dialog, fragment or
 * view holder. Kind 8 is long, blocking work: it refreshes RPC nodes for stored networks, pings
 * every stored RPC host with a system ping process and writes the measured latency back to the
 * database. Kinds 9 and 11 finish every activity on the tracked stack, start a fresh screen and
 * end the process.
 */
package androidx.camera.core.impl

import app.biometric.InputDialogFragment
import callback.Worker
import app.decor.NewsAdapter
import app.dialog.GasFeeDialog
import executor.ExecutorUtils
import loader.Loader
import net.BleConnection
import ping.PingNetEntity
import app.chain.sync.LiveDataDispatcher
import app.util.ActivityStack
import app.util.AppUtils

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.FragmentActivity

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.sdk.PlayTransferActivity
import com.luck.picture.lib.PicturePlayAudioActivity

import io.solvotec.application.utils.LoadingRPCAndPingUtils
import io.solvotec.application.view.activity.AboutUsActivity
import io.solvotec.application.view.activity.DAppApiActivity
import io.solvotec.application.view.activity.LanguageSettingActivity
import io.solvotec.application.view.activity.LeadActivity
import io.solvotec.application.view.activity.MainActivity
import io.solvotec.application.view.activity.TorraVelBackupActivity
import io.solvotec.application.view.activity.TorraVelDataManageActivity

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigDecimal
import java.util.concurrent.ScheduledExecutorService

import kotlin.system.exitProcess

// Posted action whose behaviour is selected by [kind]; [target] is the object it acts on.
class l_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    /**
     * Runs exactly one branch per call, chosen by kind. The cast in each branch is unchecked
     * against kind, so a mismatched target throws instead of being skipped.
     */
    override fun run() {
        when (this.kind) {
            // 0, 1 and 6 were library lambdas (CameraX surfaces, ContentLoadingProgressBar, PictureSelector's audio
            // player) reaching their private members; the libraries post them themselves. 3 handed a result to a
            // subscription class that stands nowhere in the project; nothing posts it.
            0, 1, 3, 6 -> {}
            // The worker is run directly on whatever thread runs this Runnable.
            2 -> (this.target as Worker).execute()
            4 -> {
                val it = this.target as PlayTransferActivity
                // Observes with the activity as lifecycle owner, so the observer follows that
                // activity's lifecycle. Nothing is observed when the LiveData is null.
                it.walletLiveData?.observe(it, LiveDataDispatcher(it, 9))
            }
            5 -> {
                // Focus has to be enabled and requested before showSoftInput, because the keyboard
                // is only shown for a view that can hold focus.
                val it = this.target as InputDialogFragment
                val context = it.context
                val input = it.binding.input
                if (input != null) {
                    input.isFocusable = true
                    input.isFocusableInTouchMode = true
                    input.requestFocus()
                    // With no context the field still gets focus but no keyboard is shown and the
                    // caret is not moved.
                    if (context != null) {
                        val inputManager = context.getSystemService("input_method") as InputMethodManager
                        inputManager.showSoftInput(input, 0)
                        // Puts the caret after the last character, e.g. at index 5 for "hello", so
                        // typing appends to the existing text.
                        input.setSelection(input.length())
                    }
                }
            }
            7 -> {
                val it2 = this.target as NewsAdapter.NewsViewHolder
                // Checks only the last visible line: a positive ellipsis count there means the
                // text was cut, so the "show all" link is needed.
                if (it2.binding.contentText.layout.getEllipsisCount(it2.binding.contentText.lineCount - 1) > 0) {
                    it2.binding.showAllText.visibility = View.VISIBLE
                    it2.binding.showAllText.text = it2.itemView.context.getString(R.string.news_list_show_all)
                } else {
                    it2.binding.showAllText.visibility = View.GONE
                }
            }
            8 -> {
                val it = this.target as LoadingRPCAndPingUtils
                val start = SystemClock.uptimeMillis()
                // All network rows are read up front; the three excluded networks below are
                // skipped for both the node refresh and the ping pass.
                val chains = DBHelper.Companion.getInstance().db.networkDao().getAll()
                val validChains = mutableListOf<NetworkTable>()
                chains.forEach {
                    if (it.id != Network.USDT.id && it.id != Network.MEETONE.id && it.id != Network.BOS.id) {
                        validChains.add(it)
                    }
                }
                AppUtils.logDebug("RPC 同步节点列表开始", "utils")
                // Each chain is wrapped separately, so an exception while refreshing one chain is
                // printed and the loop moves on to the next.
                validChains.forEach { chain ->
                    try {
                        it.refreshRpcNodes(chain)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                AppUtils.logDebug("RPC 同步节点列表结束", "utils")
                AppUtils.logDebug("RPC 网速测试开始", "utils")
                // Ids are taken after the refresh, so the RPC rows read below are the ones the
                // refresh left in the database.
                val chainIds = validChains.map { it.id }
                chainIds.forEach { chainId ->
                    val rpcUrls = DBHelper.Companion.getInstance().db.rpcUrlDao().getByNetworkId(chainId)
                    rpcUrls?.forEach { rpcUrl ->
                        val host = rpcUrl.host
                        val entity = PingNetEntity(host, StringBuffer())
                        // Single echo request with a 5 second deadline
                        val command = "ping -c " + 1 + " -w " + 5 + " " + entity.host
                        // The labelled run block lets the early exits return to this point. Those
                        // exits skip the buffer log at the end of the block, but the rpcUrl update
                        // that follows still runs with pingTime cleared.
                        run ping@{
                            var process: Process? = null
                            var reader: BufferedReader? = null
                            try {
                                // A host starting with a dash would be read by ping as an option,
                                // so such hosts are rejected before any process is started.
                                if (entity.host.startsWith("-")) {
                                    Log.e("PingNet", "ping fail:invalid host.")
                                    BleConnection.append(entity.resultBuffer, "ping fail:invalid host.")
                                    entity.pingTime = null
                                    return@ping
                                }
                                // Passing arguments as an array keeps the host a single argument
                                // with no shell parsing: one echo request (-c 1) with a five
                                // second deadline (-w 5).
                                process = Runtime.getRuntime().exec(arrayOf("ping", "-c", "1", "-w", "5", entity.host))
                                if (process == null) {
                                    Log.e("PingNet", "ping fail:process is null.")
                                    BleConnection.append(entity.resultBuffer, "ping fail:process is null.")
                                    entity.pingTime = null
                                    // The collected output is not logged on this path
                                    return@ping
                                }
                                reader = BufferedReader(InputStreamReader(process.inputStream))
                                while (true) {
                                    // Output is read to the end before waitFor, so the process is
                                    // not left blocked on a full output pipe. Each line is logged,
                                    // kept in the buffer and checked for a time. A later matching
                                    // line overwrites an earlier one.
                                    val line = reader.readLine() ?: break
                                    Log.i("PingNet", line)
                                    BleConnection.append(entity.resultBuffer, line)
                                    val pingTime = BleConnection.getPingTime(line)
                                    if (pingTime != null) {
                                        entity.pingTime = pingTime
                                    }
                                }
                                // A non-zero exit discards any time parsed from the output, so
                                // only a successful ping yields a latency.
                                if (process.waitFor() == 0) {
                                    Log.i("PingNet", "exec cmd success:$command")
                                    BleConnection.append(entity.resultBuffer, "exec cmd success:$command")
                                } else {
                                    Log.e("PingNet", "exec cmd fail.")
                                    BleConnection.append(entity.resultBuffer, "exec cmd fail.")
                                    entity.pingTime = null
                                }
                                Log.i("PingNet", "exec finished.")
                                BleConnection.append(entity.resultBuffer, "exec finished.")
                            } catch (e: IOException) {
                                Log.e("PingNet", e.toString())
                            } catch (e: InterruptedException) {
                                Log.e("PingNet", e.toString())
                            } finally {
                                Log.i("PingNet", "ping exit.")
                                process?.destroy()
                                if (reader != null) {
                                    try {
                                        reader.close()
                                    } catch (e: IOException) {
                                        Log.e("PingNet", e.toString())
                                    }
                                }
                            }
                            Log.i("PingNet", entity.resultBuffer.toString())
                        }
                        // A missing time or a string that does not parse becomes 0. For example
                        // "12.7 ms" becomes "12.7", and BigDecimal.toLong truncates it to 12.
                        rpcUrl.ping = try {
                            val pingTime: String = entity.pingTime
                            BigDecimal(pingTime.replace(" ms", "")).toLong()
                        } catch (e: Exception) {
                            0L
                        }
                        // The row is written back whether or not the ping succeeded, so a failed
                        // host is stored with ping 0.
                        DBHelper.Companion.getInstance().db.rpcUrlDao().insert(rpcUrl)
                    }
                }
                AppUtils.logUtils("RPC 网速测试完成，耗时：${SystemClock.uptimeMillis() - start} ms")
            }
            9 -> {
                val it = this.target as AboutUsActivity
                while (true) {
                    // Takes the top of the stack, or null once the stack is empty, which ends the
                    // loop. An entry that is not a FragmentActivity makes the cast throw.
                    val activity = if (!ActivityStack.stack.empty()) ActivityStack.stack.lastElement() as FragmentActivity else null
                    if (activity == null) {
                        break
                    }
                    activity.finish()
                    // The row is removed only if it is still present, so the loop moves on to the
                    // next activity and does not see this one again.
                    if (ActivityStack.stack.contains(activity)) {
                        ActivityStack.stack.remove(activity)
                    }
                }
                val intent = Intent(it, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                it.startActivity(intent)
                // Ends the process right after the start request, so nothing from this process
                // runs after this line.
                exitProcess(0)
            }
            10 -> {
                val it = this.target as DAppApiActivity
                // Each string is evaluated as script in the page, in list order. Results are
                // ignored because no callback is passed.
                it.chainNames.forEach { value ->
                    it.binding.webView.evaluateJavascript(value, null)
                }
                // The event is dispatched after every injected script, so page code that waits for
                // it sees what was injected.
                it.binding.webView.evaluateJavascript("document.dispatchEvent(new CustomEvent(\"scatterLoaded\"));", null)
                Log.e("webViewClient", "injectJS end")
            }
            11 -> {
                val it = this.target as LanguageSettingActivity
                while (true) {
                    val activity = if (!ActivityStack.stack.empty()) ActivityStack.stack.lastElement() as FragmentActivity else null
                    if (activity == null) {
                        break
                    }
                    activity.finish()
                    if (ActivityStack.stack.contains(activity)) {
                        ActivityStack.stack.remove(activity)
                    }
                }
                // Same teardown as kind 9, but the screen started afterwards is LeadActivity
                // instead of MainActivity.
                val intent = Intent(it, LeadActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                it.startActivity(intent)
                exitProcess(0)
            }
            12 -> (this.target as TorraVelBackupActivity).finish()
            13 -> {
                val it2 = this.target as TorraVelDataManageActivity
                // Shows the header and bottom bar, hides the footer and clears the loading flag,
                // which returns the screen from its loading layout.
                it2.binding.headerLayout.visibility = View.VISIBLE
                it2.binding.footerLayout.visibility = View.GONE
                it2.binding.bottomLayout.visibility = View.VISIBLE
                it2.loading = false
            }
            // Fires the confirm callback only when a listener is set; with no listener nothing
            // happens.
            14 -> (this.target as GasFeeDialog).listener?.onClickSure()
            15 -> {
                val loader = this.target as Loader
                loader.load()
            }
            16 -> {
                // The cast to a function type is unchecked, so a wrong target only fails when it
                // is invoked.
                val action = this.target as () -> Unit
                action.invoke()
            }
            else -> {
                // Catches every kind not listed above, including negative values and values above
                // 16, and treats the target as an executor to shut down.
                val it2 = this.target as ScheduledExecutorService
                ExecutorUtils.shutdown(it2)
            }
        }
    }
}

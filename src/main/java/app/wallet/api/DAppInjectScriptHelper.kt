package app.wallet.api

import android.annotation.SuppressLint
import app.util.AppUtils
import com.soldedex.iso.dbcore.constant.Network
import gf.s_2
import se.b0_2
import se.w_2
import se.y_2
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import we.e_2

object DAppInjectScriptHelper {

    @Throws(IOException::class)
    fun downloadScript(targetFile: File, url: String) {
        val request =
            y_2.a_2().j(url)
                .b()
        val call = httpClient.a(request)
        var response: b0_2? = null
        try {
            response = (call as e_2).execute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        val body = response?.g
        if (body != null) {
            val sink = s_2.a(s_2.f(targetFile))
            sink.o(body.f())
            sink.close()
        }
    }

    private val scriptCache = HashMap<String, List<String>>()
    private val chainScripts = hashMapOf(
        Network.EOS.chainName to arrayListOf("DAppInjectScripts/EOS/scatter_init.js"),
        Network.TRON.chainName to arrayListOf("DAppInjectScripts/TRON/tron_init.js"),
        Network.ETH.chainName to arrayListOf(
            "DAppInjectScripts/ETH/trust-min.js",
            "DAppInjectScripts/ETH/trust_init_format.js"
        )
    )
    private val httpClient: w_2 by lazy {
        val builder = w_2.a_2()
            .b(30, TimeUnit.SECONDS)
            .f(30, TimeUnit.SECONDS)
            .h(30, TimeUnit.SECONDS)
        w_2(builder)
    }

    @SuppressLint("SdCardPath")
    private fun scriptDir(type: String): File {
        val scriptDir =
            File("${AppUtils.getApplication().filesDir}/__DApp_inject_scripts__")
        scriptDir.mkdirs()
        val blockChainScriptDir = File("$scriptDir/${type}")
        blockChainScriptDir.mkdirs()
        return blockChainScriptDir
    }

    fun getInjectScript(chainType: String, vararg formatArgs: String): String {
        var resArray = if (scriptCache.isNotEmpty()) {
            AppUtils.logVerbose("getInjectScript ${chainType} of cache",
                "DAppInjectScriptHelper")
            scriptDir(chainType).let { scriptDir ->
                scriptCache[chainType]?.map { scriptPath ->
                    val file = File(scriptDir, scriptPath)
                    file
                }?.filter { scriptFile -> scriptFile.exists() }
                    ?.sortedWith(ScriptFileComparator<File>())
            }
        } else {
            null
        }

        if (resArray.isNullOrEmpty()) {
            AppUtils.logVerbose("getInjectScript ${chainType} of dir",
                "DAppInjectScriptHelper")
            resArray = scriptDir(chainType).listFiles()
                ?.filter { file -> file.exists() }
                ?.sortedWith(DirScriptFileComparator<File>())
        }


        if (!resArray.isNullOrEmpty()) {
            // files whose names contain "format" are filled with formatArgs
            return resArray.joinToString("") { file ->
                val source = s_2.b(s_2.g(file))
                val contentScript = try {
                    source.P()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ""
                }
                if (hasFormatSpecifier(file.name)) {
                    String.format(contentScript, *formatArgs)
                } else {
                    contentScript
                }
            }
        }

        //default from assets
        AppUtils.logVerbose("getInjectScript ${chainType} of default",
            "DAppInjectScriptHelper")
        val matchChainScript = chainScripts[chainType] ?: arrayListOf()
        return matchChainScript.joinToString("") { scriptPath ->
            val contentScript = try {
                s_2.b(s_2.h(AppUtils.getApplication().assets.open(scriptPath))).P()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            if (hasFormatSpecifier(scriptPath)) {
                String.format(contentScript, *formatArgs)
            } else {
                contentScript
            }
        }
    }

    fun hasFormatSpecifier(name: String) = name.contains("format")

}

package app.wallet.api

import android.annotation.SuppressLint
import app.util.AppUtils
import com.soldedex.iso.dbcore.constant.Network
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

object DAppInjectScriptHelper {

    /** The object itself, as its callers reach it. */
    val instance: DAppInjectScriptHelper
        get() = this

    /** Downloads the script at [url] into [targetFile] (the refresh of a listed inject script). */
    @Throws(IOException::class)
    fun updateConfig(targetFile: File, url: String) {
        val request =
            Request.Builder().url(url)
                .build()
        val call = httpClient.newCall(request)
        var response: Response? = null
        try {
            response = call.execute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        val body = response?.body
        if (body != null) {
            val sink = targetFile.sink().buffer()
            sink.writeAll(body.source())
            sink.close()
        }
    }

    /** Chain type -> the names of its listed inject scripts (filled from the backend's list at start). */
    val fileNamesOfChainTypeMap = HashMap<String, MutableList<String>>()
    private val chainScripts = hashMapOf(
        Network.EOS.chainName to arrayListOf("DAppInjectScripts/EOS/scatter_init.js"),
        Network.TRON.chainName to arrayListOf("DAppInjectScripts/TRON/tron_init.js"),
        Network.ETH.chainName to arrayListOf(
            "DAppInjectScripts/ETH/trust-min.js",
            "DAppInjectScripts/ETH/trust_init_format.js"
        )
    )
    private val httpClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        builder.build()
    }

    @SuppressLint("SdCardPath")
    fun scriptDir(type: String): File {
        val scriptDir =
            File("${AppUtils.getApplication().filesDir}/__DApp_inject_scripts__")
        scriptDir.mkdirs()
        val blockChainScriptDir = File("$scriptDir/${type}")
        blockChainScriptDir.mkdirs()
        return blockChainScriptDir
    }

    fun getInjectScript(chainType: String, vararg formatArgs: String): String {
        var resArray = if (fileNamesOfChainTypeMap.isNotEmpty()) {
            AppUtils.logVerbose("getInjectScript ${chainType} of cache",
                "DAppInjectScriptHelper")
            scriptDir(chainType).let { scriptDir ->
                fileNamesOfChainTypeMap[chainType]?.map { scriptPath ->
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
                val source = file.source().buffer()
                val contentScript = try {
                    source.readUtf8()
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
                AppUtils.getApplication().assets.open(scriptPath).source().buffer().readUtf8()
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

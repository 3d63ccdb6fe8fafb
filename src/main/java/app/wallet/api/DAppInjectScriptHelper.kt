/*
 * Keeps per-chain JavaScript inject scripts on disk and joins them into one script string.
 * checkInjectFiles takes the backend's list and downloads missing files, or files whose SHA-512
 * differs, through updateConfig. It deletes files that still differ and files that are not listed,
 * and records the listed names for each chain in fileNamesOfChainTypeMap. getInjectScript then
 * reads the recorded files, or else every file in the chain directory, or else bundled assets. It
 * puts files whose names contain "format" last and fills those with the caller's arguments.
 */
package app.wallet.api

import android.annotation.SuppressLint
import app.util.AppUtils
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.netcore.bean.DAppInjectFile
import app.util.Logger2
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
        // A plain GET. Any failure of the call is printed and swallowed, which leaves response
        // null, so nothing is written and any old file stays.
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
        response?.use {
            val body = it.body
            // Only a successful response with a body replaces the file. If the copy fails midway,
            // the IOException propagates and the file holds only part of the body.
            if (it.isSuccessful && body != null) {
                targetFile.sink().buffer().use { sink -> sink.writeAll(body.source()) }
            }
        }
    }

    /**
     * Re-checks the cached inject scripts against their SHA-512 hashes
     * and removes files that are no longer listed.
     */
    fun checkInjectFiles(t: List<DAppInjectFile>) {
        // The map is rebuilt on every call, so names from an earlier list do not survive.
        DAppInjectScriptHelper.fileNamesOfChainTypeMap.clear()
        for (dappInjectFile in t) {
            val chainType = dappInjectFile.chainType
            val file = DAppInjectScriptHelper.scriptDir(chainType)
            val injectScriptFile = File(file, dappInjectFile.name)
            // A name that resolves outside the chain directory, such as "../x", is skipped:
            // nothing is downloaded and its name is not recorded.
            if (!isInsideDir(file, injectScriptFile)) {
                Logger2.log("DAppInjectScriptHelper", "file:$injectScriptFile outside script dir")
                continue
            }
            if (injectScriptFile.exists()) {
                // okio's hex() is lowercase, so the comparison only matches a listed hash written
                // in lowercase hex.
                val hashCode = injectScriptFile.source().buffer().use { it.readByteString() }.sha512().hex()
                if (hashCode != dappInjectFile.hash) {
                    Logger2.log("DAppInjectScriptHelper", "file:$injectScriptFile update")
                    // The download runs synchronously and can block the calling thread for up to
                    // the client's timeouts.
                    DAppInjectScriptHelper.updateConfig(
                        injectScriptFile,
                        dappInjectFile.path
                    )
                }
            } else {
                Logger2.log("DAppInjectScriptHelper", "file:$injectScriptFile not exists")
                DAppInjectScriptHelper.updateConfig(injectScriptFile, dappInjectFile.path)
            }
            // A download whose content does not match the listed hash is not kept.
            if (injectScriptFile.exists() && injectScriptFile.source().buffer().use { it.readByteString() }.sha512().hex() != dappInjectFile.hash) injectScriptFile.delete()
            // The name is recorded even when the file was just deleted, because getInjectScript
            // filters out names whose file is missing.
            val scriptCache = DAppInjectScriptHelper.fileNamesOfChainTypeMap
            if (scriptCache.containsKey(chainType)) {
                scriptCache[chainType]?.add(injectScriptFile.name)
            } else {
                scriptCache[chainType] = arrayListOf(injectScriptFile.name)
            }
        }
        // Only chains that appear in this list are swept. In each of them, any file whose name is
        // not listed is deleted.
        for (chainType in DAppInjectScriptHelper.fileNamesOfChainTypeMap.keys) {
            val fileName =
                DAppInjectScriptHelper.fileNamesOfChainTypeMap[chainType]?.toSet() ?: emptySet()
            val files = DAppInjectScriptHelper.scriptDir(chainType).listFiles()
            files?.forEach {
                if (!fileName.contains(it.name))
                    it.delete()
            }
        }
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved first. The added
     * separator rejects the directory itself and siblings that share a prefix, such as "ETH2" next
     * to "ETH".
     */
    private fun isInsideDir(dir: File, child: File): Boolean {
        val basePath = dir.canonicalPath
        val childPath = child.canonicalPath
        return childPath.startsWith(basePath + File.separator)
    }

    /** Chain type -> the names of its listed inject scripts (filled from the backend's list at start). */
    val fileNamesOfChainTypeMap = HashMap<String, MutableList<String>>()
    /**
     * Bundled asset fallbacks for each chain. For ETH the format file is listed second, so its
     * text is appended after trust-min.js.
     */
    private val chainScripts = hashMapOf(
        Network.EOS.chainName to arrayListOf("DAppInjectScripts/EOS/scatter_init.js"),
        Network.TRON.chainName to arrayListOf("DAppInjectScripts/TRON/tron_init.js"),
        Network.ETH.chainName to arrayListOf(
            "DAppInjectScripts/ETH/trust-min.js",
            "DAppInjectScripts/ETH/trust_init_format.js"
        )
    )
    /**
     * Built on the first download, with 30-second connect, read and write timeouts.
     */
    private val httpClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        builder.build()
    }

    /**
     * Creates the root and chain directories on every call. The type string is used as the path
     * segment just as given.
     */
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
        // The cache is used only after checkInjectFiles has filled it. A chain that is absent from
        // a non-empty map gives null here.
        var resArray = if (fileNamesOfChainTypeMap.isNotEmpty()) {
            AppUtils.logVerbose("getInjectScript ${chainType} of cache",
                "DAppInjectScriptHelper")
            // compareValues puts false before true, so files without "format" come first, and
            // sortedWith is stable, so they keep their listed order. For ETH that gives
            // trust-min.js, then trust_init_format.js.
            scriptDir(chainType).let { scriptDir ->
                fileNamesOfChainTypeMap[chainType]?.map { scriptPath ->
                    File(scriptDir, scriptPath)
                }?.filter { scriptFile -> scriptFile.exists() }
                    ?.sortedWith(ScriptFileComparator<File>())
            }
        } else {
            null
        }

        // When no listed file exists, every file in the chain directory is used, including
        // unlisted ones.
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
                // A file that cannot be read adds an empty string, and the other files are still
                // joined.
                val contentScript = try {
                    source.use { it.readUtf8() }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ""
                }
                if (hasFormatSpecifier(file.name)) {
                    // The content is used as a format string: each %s takes the next formatArgs
                    // entry. A literal percent sign must be written as %%, or String.format
                    // throws.
                    String.format(contentScript, *formatArgs)
                } else {
                    contentScript
                }
            }
        }

        //default from assets
        AppUtils.logVerbose("getInjectScript ${chainType} of default",
            "DAppInjectScriptHelper")
        // An unknown chain type gives an empty list and therefore an empty script.
        val matchChainScript = chainScripts[chainType] ?: arrayListOf()
        return matchChainScript.joinToString("") { scriptPath ->
            val contentScript = try {
                AppUtils.getApplication().assets.open(scriptPath).source().buffer().use { it.readUtf8() }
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

    /**
     * A case-sensitive substring test on a file name or an asset path.
     */
    fun hasFormatSpecifier(name: String) = name.contains("format")

}

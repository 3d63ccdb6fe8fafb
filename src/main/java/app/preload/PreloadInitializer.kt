/*
 * Builds a _Load instance by reflection and calls its load method with the application as the
 * Context, after printing the process name; any exception is printed and swallowed, so startup
 * goes on.
 */
package app.preload

import android.app.Application
import android.content.Context
import android.util.Log
import com.jack.auto._Load
import app.cache.ProcessNameHelper
import java.lang.reflect.Method

class PreloadInitializer(private val application: Application) {

    fun run() {
        println("===Preload===init======"+ProcessNameHelper.resolver.getProcessName(application))
        try {
            // Create _Load reflectively and call its load(Context) method
            Log.d("AppInitWorker", "===========doWork============")
            val appInitTask =_Load::class.java.getConstructor().newInstance()
            val load : Method = _Load::class.java.getDeclaredMethod("load", Context::class.java)
            // getDeclaredMethod also finds non-public methods; invoking one of those without this
            // throws IllegalAccessException.
            load.isAccessible = true
            load.invoke(appInitTask,application)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

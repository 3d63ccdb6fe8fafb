/*
 * Shows one fixed layout resource, with no binding, listeners, route or other logic.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class BoxDataOperationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558447)
    }
}

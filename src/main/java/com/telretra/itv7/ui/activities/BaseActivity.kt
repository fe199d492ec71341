/*
 * Base activity that handles the result of the update flow started under FORCE_UPDATE_REQ_CODE.
 * RESULT_OK is only logged, while any other result code logs an error and shows the
 * unsupported-version toast. Either way, the task is then closed.
 */
package com.telretra.itv7.ui.activities

import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.telretra.itv7.R
import com.telretra.itv7.utility.ITV7Logger
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class BaseActivity : Hilt_BaseActivity() {

    companion object {
        /**
         * Only this request code is acted on in onActivityResult, so the update flow must be
         * started with this value.
         */
        const val FORCE_UPDATE_REQ_CODE = 12345

        var LOG_TAG: String = "[${javaClass.name}]"
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            FORCE_UPDATE_REQ_CODE -> {
                if (resultCode == RESULT_OK) {
                    ITV7Logger.i(LOG_TAG, "[app-config] Update flow successful! Result code: $resultCode")
                } else {
                    ITV7Logger.e(LOG_TAG, "[app-config] Update flow failed! Result code: $resultCode")
                    Toast.makeText(this, R.string.app_version_not_supported, Toast.LENGTH_SHORT)
                        .show()
                }

                // Runs for both outcomes, so the task closes even after a successful update flow.
                finishAndRemoveTask()
            }
        }
    }
}

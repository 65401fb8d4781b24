package com.veldelix.analizmakinesi.view.other

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.activity.l_2
import androidx.appcompat.app.AppCompatActivity
import com.veldelix.analizmakinesi.R
import model.AktarFiltre
import viewbindings.ViewBindings

class FindMatchesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.findmatches_activity)
        intent?.let{
            // On API 33 and later the extra is read through l_2.j. Older versions use the
            // deprecated untyped getSerializableExtra.
            val filter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                l_2.j(it) as AktarFiltre?
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("filter") as AktarFiltre
            }

            // A null filter leaves ViewBindings.filter as it was.
            filter?.let {
                ViewBindings.filter = it
            }

        }

    }
    override fun attachBaseContext(newBase: Context?) {
        val override = Configuration(newBase?.resources?.configuration)
        // Text is always 0.85 of normal size, whatever the system font scale. This must be applied
        // before any resources are loaded.
        override.fontScale = 0.85f
        applyOverrideConfiguration(override)
        super.attachBaseContext(newBase)
    }

}

package com.veldelix.analizmakinesi.view.other

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import com.veldelix.analizmakinesi.R
import model.AktarFiltre
import viewbindings.ViewBindings

class FindMatchesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let{
            // On API 33 and later the extra is read through the typed IntentCompat call. Older
            // versions use the deprecated untyped getSerializableExtra.
            val filter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                IntentCompat.getSerializableExtra(it, "filter", AktarFiltre::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("filter") as? AktarFiltre
            }

            // A null filter leaves ViewBindings.filter as it was.
            filter?.let {
                ViewBindings.filter = it
            }

        }
        // The layout's FindMatchesFragment takes the filter when it is made, so the filter is
        // stored first.
        setContentView(R.layout.findmatches_activity)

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

package com.veldelix.analizmakinesi.features_am.presentation.main.main.views

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import unnamed.ExportRequest
import unnamed.FileEvent
import unnamed.FullExport
import unnamed.MediaFileViewModel
import java.io.File

/** Something that starts a pick with [input]. */
fun interface ResultLauncher<I> {
    fun launch(input: I)
}

/**
 * The main view's ODX files (MediaFileViewModel, which the main route gets): export the stored
 * matches or the saved filters to an encrypted .odx file (ODXService), and import one picked from
 * the app's own files or from the device.
 */
@Composable
fun OdxFiles(media: MediaFileViewModel, user: User?) {
    val state by media.uiState
    val files by media.files.collectAsState()
    val device = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        uri?.let { media.handleEvent(FileEvent.UserEvent(it, user)) }
    }
    // The app's own files of a format are listed again (the view model's read).
    val appLauncher = ResultLauncher<String> { media.handleEvent(FileEvent.RetryEvent) }
    val deviceLauncher = ResultLauncher<Array<String>> { device.launch(it) }
    Column(Modifier.fillMaxWidth().padding(top = 20.dp)) {
        Text(stringResource(R.string.odx_files), style = MaterialTheme.typography.titleMedium)
        Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton({ media.handleEvent(FileEvent.LoadEvent(ExportRequest(FilterModel()), user)) }) {
                Text(stringResource(R.string.odx_export_matches))
            }
            OutlinedButton({ media.handleEvent(FileEvent.LoadEvent(FullExport(true, null), user)) }) {
                Text(stringResource(R.string.odx_export_filters))
            }
        }
        Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf("app" to R.string.odx_source_app, "device" to R.string.odx_source_device).forEach { (source, label) ->
                FilterChip(
                    selected = state.selectedTabName == source,
                    onClick = {
                        media.handleEvent(FileEvent.TabEvent(source))
                        pickOdxFile(source, appLauncher, deviceLauncher)
                    },
                    label = { Text(stringResource(label)) },
                )
            }
        }
        if (state.selectedTabName == "app") {
            if (files.isEmpty()) Text(stringResource(R.string.odx_no_files), Modifier.padding(vertical = 8.dp))
            // A tap on one of the app's files imports it.
            files.forEach { file ->
                Text(
                    file.name,
                    Modifier.fillMaxWidth().clickable { media.handleEvent(FileEvent.UserEvent(Uri.fromFile(File(file.path)), user)) }
                        .padding(vertical = 10.dp),
                )
            }
        }
    }
}

/** The import's source picked (DispatchAction kind 14, moved): the app's .odx files or the device's picker. */
fun pickOdxFile(source: String, appLauncher: ResultLauncher<String>, deviceLauncher: ResultLauncher<Array<String>>) {
    // Any other source value launches nothing.
    if (source == "app") {
        appLauncher.launch("odx")
    } else if (source == "device") {
        // Lets the device picker accept files of any type.
        deviceLauncher.launch(arrayOf("application/octet-stream"))
    }
    Unit
}

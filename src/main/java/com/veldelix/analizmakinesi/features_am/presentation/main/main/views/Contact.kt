package com.veldelix.analizmakinesi.features_am.presentation.main.main.views

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.presentation.features.additional_features.webview.views.WebViewActivity
import unnamed.FilterList
import unnamed.SendFeedback
import unnamed.WebEvent
import unnamed.WebEventClose

/**
 * The main view's contact panel (the route "contact" of the first commit's screen state): a
 * signed-in user's feedback, the contact page and the account-data deletion page (both in
 * WebViewActivity); opening a page closes the panel.
 */
@Composable
fun Contact() {
    val activity = LocalContext.current as ComponentActivity
    val vm: FilterList = viewModel(activity)
    val state by vm.uiState.collectAsState()
    val nameState = remember { mutableStateOf(TextFieldValue("")) }
    // The panel's visibility is the view model's, which the contact page's opening
    // (FilterDispatchTask2 key 13) and the deletion page's host events set.
    val dialogVisible = ValueHolder { vm.onEvent(WebEvent(it)) }
    Column(Modifier.fillMaxWidth().padding(top = 20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.contact), style = MaterialTheme.typography.titleMedium)
        if (!state.isOpen) {
            OutlinedButton({ vm.onEvent(WebEvent(true)) }) { Text(stringResource(R.string.contact_us)) }
            return@Column
        }
        OutlinedTextField(nameState.value, { nameState.value = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.feedback_hint)) })
        OutlinedButton({ sendFeedback(nameState, vm, activity) }, enabled = !state.isSending) { Text(stringResource(R.string.send_feedback)) }
        state.notice?.let { Text(it) }
        val contactTitle = stringResource(R.string.contact_page)
        OutlinedButton({
            openContactPage(dialogVisible, activity, contactTitle)
        }) { Text(contactTitle) }
        val deletionTitle = stringResource(R.string.delete_account_data)
        OutlinedButton({ openAccountDeletion(vm, activity, deletionTitle) }) { Text(deletionTitle) }
    }
}

/** The panel's visibility as the first commit's ValueHolder: a write goes to the view model. */
private class ValueHolder(private val onSet: (Boolean) -> Unit) {
    var value: Boolean = true
        set(v) { field = v; onSet(v) }
}

// DispatchAction kind 7, moved: the feedback sent.
private fun sendFeedback(nameState: MutableState<TextFieldValue>, i: FilterList, context: Context) {
    // Blank feedback is never submitted. An empty input shows the required-text toast
    // instead.
    if (nameState.value.text.isNotBlank()) {
        i.submit(
            SendFeedback(
                nameState.value.text
            )
        )
    } else {
        Toast.makeText(context, R.string.feedback_required_toast, Toast.LENGTH_SHORT).show()
    }
}

// FilterDispatchTask2 key 13, moved: the contact page.
private fun openContactPage(dialogVisible: ValueHolder, context: Context, title: String) {
    // The dialog is hidden before the web view opens with the given title.
    dialogVisible.value = false
    val intent = Intent(context, WebViewActivity::class.java)
    intent.putExtra("title", title)
    intent.putExtra("url", "https://vendor.example/contact/")
    context.startActivity(intent)
}

// SuspendActionCoroutine kind 8, moved: the account-data deletion page.
private fun openAccountDeletion(host: FilterList, context: Context, title: String) {
    // The host is notified before the page opens and closed after startActivity
    // returns.
    host.onEvent(WebEvent(false))
    context.startActivity(Intent(context, WebViewActivity::class.java).apply {
        putExtra("title", title)
        putExtra("url", "https://account.example/account-data-deletion/")
    })
    host.onEvent(WebEventClose())
}

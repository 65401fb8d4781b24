package listeners

import android.widget.CompoundButton
import kotlin.jvm.internal.Ref

/** The filter form's "same matches" switch (kind 2): its state, as the text "true" or "false", in the holder it was given. */
class SameMatchesListener(val holder: Ref.ObjectRef<String>, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        holder.element = isChecked.toString()
    }
}

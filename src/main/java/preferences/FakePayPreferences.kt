package preferences

import android.app.Application
import android.content.Context

/** The preferences of the fake-payment warning; the subscription screen only obtains them. */
class FakePayPreferences private constructor(application: Application) {
    val preferences = application.getSharedPreferences("fake_pay_preferences", Context.MODE_PRIVATE)

    companion object {
        @JvmStatic
        fun getInstance(application: Application) = FakePayPreferences(application)
    }
}

package helper

import android.app.Application

/** The subscription screen's configuration holder; the screen creates it and calls nothing on it. */
class AppConfig(val application: Application)

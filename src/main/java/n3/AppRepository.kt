package n3

import android.app.Application

/** The newer repository expansion's repository holder; the screen creates it and calls nothing on it. */
class AppRepository(val application: Application)

package repository

import android.app.Application

/** The subscription screen's repository; the screen creates it and calls nothing on it. */
class SubscriptionRepository(val application: Application)

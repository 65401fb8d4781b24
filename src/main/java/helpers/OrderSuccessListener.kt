package helpers

import com.google.android.gms.tasks.OnSuccessListener
import logging.LogSink

/** Reports that the device's order record was written. */
class OrderSuccessListener(val kind: Int, val sink: LogSink) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) = sink.log("BuyWeeksSubs: kaydedildi")
}

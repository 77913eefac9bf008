/*
 * Downloads a panorama image off the main thread and hands the decoded bitmap back on the UI
 * thread; nothing is kept, so each call downloads again.
 */
package hu.peltafen.onkormanyzatom.view.adventure.panorama

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI

class PanoramaViewModel : ViewModel() {

    /** The panorama image downloaded from [url]; null when it cannot be had or read. */
    fun getBitmapFromURL(url: String, listener: (Bitmap?) -> Unit) {
        onDefault {
            val bitmap = runCatching {
                // A missing body (the !!), a failed request and unreadable bytes all end in
                // runCatching, so the listener gets null instead of an exception.
                Executor.apiServiceV2.downloadFile(url).execute().body()!!.use { BitmapFactory.decodeStream(it.byteStream()) }
            }.getOrNull()
            onUI { listener(bitmap) }
        }
    }
}

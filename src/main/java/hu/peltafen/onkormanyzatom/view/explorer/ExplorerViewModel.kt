/*
 * Resolves a scanned QR code to a trail post. It downloads every page of posts and saves them
 * locally only if no page failed, then looks the code up in the local table in every case. After a
 * failed download a post saved earlier can still be found; the error reaches the listener only
 * when nothing matches.
 */
package hu.peltafen.onkormanyzatom.view.explorer

import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.database.EducationTrailDbHelper
import hu.peltafen.onkormanyzatom.data.model.EducationTrail
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.ServiceError
import hu.peltafen.onkormanyzatom.util.executeRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI

class ExplorerViewModel : ViewModel() {

    /**
     * The trail post of a scanned code. The posts are downloaded (page by page) into the local
     * education_trail table first; without a connection the table from the last download answers.
     */
    fun fetchTrails(qr: String, listener: (Result<EducationTrail>) -> Unit) {
        onDefault {
            val trails = mutableListOf<EducationTrail>()
            var error: Throwable? = null
            var page = 1L
            while (error == null) {
                var received: List<EducationTrail>? = null
                // page++ asks for page 1 first, then 2, and so on. A null body counts as an empty
                // page.
                executeRequest(Executor.adventuresService.getAllEducationTrail(page++)) { result ->
                    result.onSuccess { received = it.orEmpty() }.onFailure { error = it }
                }
                // An empty page or a failure ends the loop. For example, pages of 20, 20 and 0
                // posts mean three requests and 40 posts saved.
                if (received.isNullOrEmpty()) break
                trails += received!!
            }
            if (error == null) EducationTrailDbHelper.setEducationTrails(trails)
            val result = EducationTrailDbHelper.getEducationTrailByQrCode(qr)?.let { Result.success(it) }
                ?: Result.failure(error ?: ServiceError(10005, "No trail post with the code $qr"))
            onUI { listener(result) }
        }
    }
}

package hu.peltafen.onkormanyzatom.view.publication

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import hu.peltafen.onkormanyzatom.data.database.PublicationsDBHelper
import hu.peltafen.onkormanyzatom.data.model.Publication
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.Stat
import hu.peltafen.onkormanyzatom.util.executeRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import hu.peltafen.onkormanyzatom.util.writeToFile
import okhttp3.ResponseBody
import java.io.File

/**
 * Gives a publication's PDF as a local file: the one recorded for it in the local cache while it
 * still exists (in the given directory or in [dir], the publications directory), otherwise it is
 * downloaded into the given directory and recorded.
 */
class PublicationViewModel(private val dir: File) : ViewModel() {

    class Factory(private val dir: File) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PublicationViewModel(dir) as T
    }

    /** [cb] runs on the main thread with the file, or with why it could not be had. */
    fun requirePdf(directory: File, publication: Publication, cb: (Result<File>) -> Unit) {
        onDefault {
            val result = runCatching {
                PublicationsDBHelper.getPublicationFilePath(publication.id)
                    ?.let { name -> listOf(File(directory, name), File(dir, name)).firstOrNull { it.isFile } }
                    ?: download(directory, publication)
            }
            onUI { cb(result) }
        }
    }

    private suspend fun download(directory: File, publication: Publication): File {
        var body: Result<ResponseBody> = Result.failure(IllegalStateException())
        executeRequest(Executor.apiServiceV2.downloadFile(publication.pdf!!)) { body = it }
        val file = File(directory, "${publication.id}.pdf")
        // Written under another name first, so a broken download never passes for the cached file.
        val part = File(directory, "${file.name}.part")
        writeToFile(body.getOrThrow(), part)
        if (!part.renameTo(file)) throw java.io.IOException("Cannot save ${file.name}")
        PublicationsDBHelper.updatePublicationFile(publication, file.name)
        Stat.sendStat(Stat.Type.PUBLICATION_DOWNLOAD, publication.id)
        return file
    }
}

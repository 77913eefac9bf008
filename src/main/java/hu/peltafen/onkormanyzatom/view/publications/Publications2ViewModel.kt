/*
 * Points the publications list at the second module's page and by-id endpoints, and keeps that
 * list out of the local cache.
 */
package hu.peltafen.onkormanyzatom.view.publications

import hu.peltafen.onkormanyzatom.data.service.Executor
import java.io.File

/** The second publications module's list (publications2); built by PublicationsViewModel.Factory. */
class Publications2ViewModel(dir: File) : PublicationsViewModel(dir) {

    /**
     * Off, so a failed first page shows only the pages already loaded, and no PDF is deleted from
     * dir.
     */
    override val cached: Boolean get() = false

    override fun page(limit: Int, from: Long) = Executor.publicationService.getPublications2(limit, from)

    override fun byId(id: Long) = Executor.publicationService.getPublication2By(id)
}

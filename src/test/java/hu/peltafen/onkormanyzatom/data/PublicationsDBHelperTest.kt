/*
 * Checks that storing a page of publications keeps only the 10 newest, and returns the downloaded
 * file paths of the ones it drops.
 */
package hu.peltafen.onkormanyzatom.data

import hu.peltafen.onkormanyzatom.data.database.Database
import hu.peltafen.onkormanyzatom.data.database.PublicationsDBHelper
import hu.peltafen.onkormanyzatom.data.model.Publication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The publications cache keeps the 10 newest and hands back the files of the dropped ones. */
@RunWith(RobolectricTestRunner::class)
class PublicationsDBHelperTest {

    /**
     * Builds publications whose fields depend only on the id, with the timestamp growing with the
     * id.
     */
    private fun publication(id: Long) = Publication(id, "Issue $id", "https://h/$id.png", 1_700_000_000L + id, "https://h/$id.pdf")

    @Before
    fun setUp() = RuntimeEnvironment.getApplication().let {
        it.deleteDatabase("municipality_database")
        Database.initDatabase(it)
    }

    @After
    fun tearDown() = Database.instance.close()

    @Test
    fun keepsTheLastTen() {
        // Four publications are below the limit of 10, so nothing is dropped and no paths come
        // back.
        assertEquals(emptyList<String>(), PublicationsDBHelper.updatePublications((1L..4L).map(::publication)))
        // the downloaded PDFs of two old issues
        PublicationsDBHelper.updatePublicationFile(publication(1), "1.pdf")
        PublicationsDBHelper.updatePublicationFile(publication(3), "3.pdf")
        PublicationsDBHelper.updatePublicationFile(publication(4), "4.pdf")
        assertEquals("1.pdf", PublicationsDBHelper.getPublicationFilePath(1))

        // This brings the total to 13, so 13 - 10 = 3 publications (ids 1, 2 and 3) are dropped.
        val dropped = PublicationsDBHelper.updatePublications((5L..13L).map(::publication))

        assertEquals((4L..13L).toList(), PublicationsDBHelper.getPublications().map { it.id }.sorted())
        // Issue 2 never had a file, so only the paths of issues 1 and 3 are returned.
        assertEquals(listOf("1.pdf", "3.pdf"), dropped.sorted())
        // a page of known issues changes nothing
        assertEquals(emptyList<String>(), PublicationsDBHelper.updatePublications((11L..13L).map(::publication)))
        // The count stays at 10 after a page of already-known issues.
        assertEquals(10, PublicationsDBHelper.getPublications().size)
        // a kept issue keeps its downloaded PDF
        assertEquals("4.pdf", PublicationsDBHelper.getPublicationFilePath(4))
    }
}

package hu.peltafen.onkormanyzatom.information

import android.content.Intent
import hu.peltafen.onkormanyzatom.data.model.InformationDetail
import hu.peltafen.onkormanyzatom.data.model.InformationLink
import hu.peltafen.onkormanyzatom.view.information_detail.InformationDetailActivity
import hu.peltafen.onkormanyzatom.tools.Screens
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InfoProbeTmpTest {
    @Test
    fun probe() {
        val d = InformationDetail("Cím", null, "<p>x</p>", listOf(InformationLink("L", "https://a.example")), "https://www.youtube.com/watch?v=abc", null)
        val i = Intent(RuntimeEnvironment.getApplication(), InformationDetailActivity::class.java).putExtra("information_detail", d)
        val c = Robolectric.buildActivity(InformationDetailActivity::class.java, i).setup()
        Screens.idleUntil(500) { false }
        val a = c.get()
        println("LINKS " + a.binding.linksItemContainer.childCount + " YT " + a.binding.youtubeContainer.visibility)
    }
}

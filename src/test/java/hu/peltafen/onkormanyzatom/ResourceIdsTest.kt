package hu.peltafen.onkormanyzatom

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The ids compiled into the code (hand-kept R.java) are the ids of the resource table at run time. */
@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {
    private val res = RuntimeEnvironment.getApplication().resources
    private val pkg = "hu.peltafen.onkormanyzatom"

    @Test
    fun everyHandKeptIdWithAResourceNamesIt() {
        // entries the build found no resource for yet (written by src/build/android.groovy)
        val undefined = File("target/android/undefined-resources.txt").readLines().filter { it.isNotBlank() }.toSet()
        var checked = 0
        for (cls in R::class.java.declaredClasses) {
            val type = cls.simpleName
            if (type == "styleable") continue
            for (f in cls.declaredFields) {
                if ("$type/${f.name}" in undefined) continue
                val id = f.getInt(null)
                val name = res.getResourceName(id)
                assertEquals("R.$type.${f.name}", "$pkg:$type/${f.name}", name.substringBefore('/') + "/" + name.substringAfter('/').replace('.', '_'))
                assertEquals("R.$type.${f.name}", id, res.getIdentifier(name, null, null))
                checked++
            }
        }
        assertTrue(checked > 1000)
        // the type ids that aapt 1 cannot write directly (attr must be 0x01 there) came out as in R.java
        assertEquals("attr", res.getResourceTypeName(R.attr.checked))
        assertEquals(listOf(R.attr.checked, R.attr.checkedBg, R.attr.defaultBg), R.styleable.CheckView.toList())
    }

    @Test
    fun anActivityWithTheAppThemeStarts() {
        // AppCompatActivity refuses to start without an AppCompat theme: the manifest's AppTheme is one
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertEquals(R.style.AppTheme, activity.applicationInfo.theme)
        val tv = android.util.TypedValue()
        assertTrue(activity.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, tv, true))
        assertEquals(activity.getColor(R.color.colorPrimary), tv.data)
    }
}

/*
 * Inflates every layout under the app theme with Robolectric. For each layout whose root carries a
 * data-binding tag, it checks that the layout binds, that every public View field of the binding
 * is found, and that the tag names the same layout. Failures are collected instead of thrown, so
 * one run lists every broken layout. A floor on the number of bound layouts makes the test fail if
 * the loop ends up skipping them all.
 */
package hu.peltafen.onkormanyzatom

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

/** Every layout that DataBinderMapperImpl maps inflates through its binding and finds its views. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun everyMappedLayoutInflatesThroughItsBinding() {
        val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(ctx)
        val res = ctx.resources
        val failures = mutableListOf<String>()
        var mapped = 0
        // The ids are read reflectively from R.layout, so a new layout is tested without being
        // listed here.
        for (f in R.layout::class.java.declaredFields) {
            val id = f.getInt(null)
            // A layout that fails to inflate is recorded and skipped. Only roots tagged
            // "layout/..." go on to binding.
            val root = try { inflater.inflate(id, FrameLayout(ctx), false) } catch (e: Exception) {
                failures += "${f.name}: ${e.javaClass.simpleName} ${e.message}"; continue
            }
            val tag = root.tag as? String
            if (tag?.startsWith("layout/") != true) continue
            mapped++
            val binding: ViewDataBinding? = DataBindingUtil.bind(root)
            if (binding == null) { failures += "${f.name}: no binding"; continue }
            binding.executePendingBindings()
            // the views the binding names were all found
            for (field in generateSequence<Class<*>>(binding.javaClass) { it.superclass }.takeWhile { it != ViewDataBinding::class.java }.flatMap { it.declaredFields.asSequence() }) {
                // Walks the binding class and its superclasses up to ViewDataBinding. Only public
                // fields of a View type are required to be non-null.
                if (!Modifier.isPublic(field.modifiers) || !View::class.java.isAssignableFrom(field.type)) continue
                if (field.get(binding) == null) failures += "${f.name}: ${field.name} not found"
            }
            // For example, a tag "layout/list_item_youtube_video_0" loses its prefix and
            // everything from its last "_". That leaves "list_item_youtube_video", which must
            // equal the resource's entry name.
            assertEquals(res.getResourceEntryName(id), tag.removePrefix("layout/").substringBeforeLast("_"))
        }
        assertEquals(emptyList<String>(), failures)
        // takeIf gives null for 150 or fewer bound layouts, so at least 151 must bind.
        assertNotNull(mapped.takeIf { it > 150 })
    }
}

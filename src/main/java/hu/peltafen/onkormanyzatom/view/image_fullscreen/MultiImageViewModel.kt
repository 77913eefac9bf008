/*
 * Keeps the image address list in a ViewModel so it outlives activity recreation, built by a
 * factory that hands the list to the constructor.
 */
package hu.peltafen.onkormanyzatom.view.image_fullscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import hu.peltafen.onkormanyzatom.BuildConfig

class MultiImageViewModel(
    val images: List<String>
) : ViewModel() {
    class Factory(
        val images: List<String>
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return try {
                // Looks up a constructor that takes a List by reflection. Any failure is printed
                // in debug builds only and then rethrown.
                modelClass.getDeclaredConstructor(List::class.java)
                    .newInstance(images)!!
            } catch (e: Exception) {
                if (BuildConfig.DEBUG) e.printStackTrace()
                throw e
            }
        }
    }
}

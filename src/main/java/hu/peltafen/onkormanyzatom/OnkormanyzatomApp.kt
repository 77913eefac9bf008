package hu.peltafen.onkormanyzatom

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.squareup.picasso.Picasso
import hu.peltafen.onkormanyzatom.data.database.Database
import hu.peltafen.onkormanyzatom.data.push.MessagingManager
import hu.peltafen.onkormanyzatom.data.service.Executor

/**
 * The process start (the manifest's application): everything the screens and the push service read
 * before their first call. Firebase takes its options from the google_* strings and its components
 * from the manifest. Picasso, WorkManager and the Facebook SDK start from the providers of the
 * libraries' manifests where a host runs them; where none ran (a host that installs no providers),
 * they are started here the same way.
 */
class OnkormanyzatomApp : Application() {

    override fun onCreate() {
        super.onCreate()
        Database.initDatabase(this)
        Executor.setup(this)
        FirebaseApp.initializeApp(this)
        // Channels must exist before the first push is shown (API 26+); registering them again is a no-op.
        MessagingManager.createNotificationChannels(this)
        if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(this)
        if (!WorkManager.isInitialized()) WorkManager.initialize(this, Configuration.Builder().build())
        // PicassoProvider only hands Picasso.get() the context; the same default instance is set here,
        // unless an earlier start in this process set it already.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(this).build()) }
    }
}

package hu.peltafen.onkormanyzatom.start

import androidx.work.WorkManager
import com.facebook.login.LoginManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.picasso.Picasso
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.getDeviceId
import hu.peltafen.onkormanyzatom.tools.TestBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProbeTmpTest {
    @Test
    fun probe() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication()
        println("APP " + app.javaClass)
        println("PICASSO " + Picasso.get())
        println("WM " + WorkManager.getInstance(app))
        println("CRASH " + FirebaseCrashlytics.getInstance())
        println("FB " + runCatching { LoginManager.getInstance().logOut() })
        println("FCM " + runCatching { FirebaseMessaging.getInstance() })
        val t = Thread { println("DEVID " + runCatching { getDeviceId() }) }; t.start(); t.join(20000)
        println("CFG " + runCatching { Executor.apiServiceV2.getConfig().execute().body()?.modules?.size })
    }
}

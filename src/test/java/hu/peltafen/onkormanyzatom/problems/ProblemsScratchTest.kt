package hu.peltafen.onkormanyzatom.problems

import com.google.android.gms.maps.model.LatLng
import hu.peltafen.onkormanyzatom.data.database.Database
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.service.EmailSigninParams
import hu.peltafen.onkormanyzatom.data.service.EmailSignupParams
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.tools.Screens.idleUntil
import hu.peltafen.onkormanyzatom.tools.TestBackend
import hu.peltafen.onkormanyzatom.view.problems.ProblemsViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ProblemsScratchTest {
    @Test
    fun probe() {
        val backend = TestBackend.start()
        val app = RuntimeEnvironment.getApplication()
        Database.initDatabase(app)
        val email = "scratch${System.nanoTime()}@x.hu"
        println("SIGNUP " + Executor.authService.emailSignup(EmailSignupParams("Próba", email, "Jelszo123", null)).execute().code())
        URL(backend.baseUrl() + "api/v2.4/auth/verify-email?email=$email").readBytes()
        val login = Executor.authService.emailSignin(EmailSigninParams("dev", email, "Jelszo123")).execute().body()!!
        UserDBHelper.onLoggedIn(login)
        val vm = ProblemsViewModel()
        idleUntil { vm.problemCategories.value != null }
        println("CATS " + vm.problemCategories.value)
        vm.requireSolvedProblems()
        vm.fetchProblems(LatLng(47.4687, 19.0398))
        idleUntil { !vm.isFetching }
        println("P1 ${vm.problems.value?.map { it.id }} more=${vm.hasMoreItems} fail=${vm.hasFailure} notSolved=${vm.allProblems.notSolved.map { it.id }}")
        vm.fetchProblems(LatLng(47.4687, 19.0398))
        idleUntil { !vm.isFetching }
        println("P2 ${vm.problems.value?.map { it.id }} more=${vm.hasMoreItems}")
        vm.fetchProblems(LatLng(47.4687, 19.0398))
        idleUntil { !vm.isFetching }
        println("P3 ${vm.problems.value?.map { it.id }} more=${vm.hasMoreItems}")
        var r: Any? = null
        vm.fetchProblem(1) { r = it }
        idleUntil { r != null }
        println("ONE $r")
    }
}

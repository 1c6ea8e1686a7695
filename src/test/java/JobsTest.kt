/*
 * Robolectric tests that drive the repositories, view models and actions against an ApiStub HTTP
 * server on 127.0.0.1. JUnit builds a new instance per test, so each test gets its own server,
 * closed in @After. Each instance also gets a new master token. The helpers unwrap ApiResult by
 * casting, so an unexpected Success or Error fails with a ClassCastException.
 */
import android.os.Looper.getMainLooper
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import api.ApiResult
import app.ziasofia.android.SplashActivity
import app.ziasofia.android.base.AppDatabase
import app.ziasofia.android.network.response.*
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import remote.*
import repository.*
import stubs.api.ApiStub
import viewmodel.*

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    private val stub = ApiStub()
    private val config = ApiConfig(stub.baseUrl)
    private val login = LoginRepository(config.apiService)
    private val profile = ProfileViewModel(ProfileRepository(config.apiService))
    private val splash = SplashViewModel(SplashRepository(config.apiService, AppDatabase(RuntimeEnvironment.getApplication()), config))
    // Fetched at construction, after stub, config and splash exist, since properties initialise in
    // order; if the token action fails, construction fails.
    private val master = splash.token.after { SplashGetTokenAction(splash)() }.data().masterToken
    private val ada = "ada@mail.test"

    @After
    fun stop() = stub.close()

    // Runs the suspend action to completion on the test thread, which Robolectric makes the main
    // thread, then returns the value the action is expected to have set.
    private fun <T> MutableLiveData<T>.after(action: suspend () -> Unit) = runBlocking { action() }.let { value }
    // Casts to Success and asserts non-null data; an Error or null data throws instead.
    private fun <T> ApiResult<T>?.data() = (this as ApiResult.Success).data!!
    private fun ApiResult<*>?.code() = (this as ApiResult.Error).code
    private fun register(email: String = ada) = runBlocking { login.registerUser(master, email, "pw1") }
    private fun signIn() = runBlocking { login.userLogin(master, hashMapOf("email_address" to ada, "password" to "pw1")) }
    // Registers ada with pw1, then signs in and returns the new user token; the register result is
    // ignored.
    private fun token() = register().let { signIn().data().token!! }

    @Test
    fun start() {
        // Must be set before the activity is built, since onCreate reads the base URL from
        // AppConstants.
        AppConstants.baseUrl = stub.baseUrl
        val text = shadowOf(Robolectric.buildActivity(SplashActivity::class.java).setup().get()).contentView as TextView
        // Pumps the main looper until the splash coroutine writes the text, sleeping 50 ms between
        // tries for at most 100 tries.
        for (i in 1..100) if (text.text.isEmpty()) shadowOf(getMainLooper()).idle().also { Thread.sleep(50) }
        println(text.text)
        // Expects the English page titles, one per line, so the test relies on an English default
        // locale.
        assertEquals("About en\nContact en", "${text.text}")
    }

    @Test
    fun registerUserUserLoginVerifyUserAndForgotPassword() = runBlocking {
        assertEquals(listOf(401, 404), listOf(signIn().code(), login.verifyUser(master, ada).code()))
        assertEquals(ada, register().data().emailAddress)
        // Registering the same address again gives 409, and an empty address gives 400.
        assertEquals(listOf(409, 400), listOf(register().code(), register("").code()))
        assertNotNull(signIn().data().token)
        assertEquals("Known Known", "${login.verifyUser(master, ada).data().message} ${login.forgotPassword(master, ada).data().message}")
    }

    @Test
    fun getUserProfileSendsOnlyTheTokensGiven() = runBlocking {
        val token = token()
        assertEquals(ada, login.getUserProfile(token, master).data().emailAddress)
        // An empty token must leave its header out, read as null from the last request's headers,
        // and the call gives 401.
        assertEquals(listOf(401, null), listOf(login.getUserProfile("", master).code(), stub.lastHeaders["Authorization"]))
        assertEquals(listOf(401, null), listOf(login.getUserProfile(token, "").code(), stub.lastHeaders["AmsMasterToken"]))
    }

    @Test
    fun changePasswordAndUpdateUserDataActions() {
        val body = hashMapOf("old_password" to "pw1", "new_password" to "pw2", "first_name" to "Ada")
        assertEquals("Ada", profile.updateUserProfileResult.after { ProfileUpdateUserDataAction(profile, body, token(), master)() }.data().firstName)
        assertEquals(ada, profile.changePasswordResult.after { ProfileChangePasswordAction(profile, body, signIn().data().token!!, master)() }.data().emailAddress)
        assertEquals(401, signIn().code())
    }

    @Test
    fun logoutAndDeleteActionsCallOnSuccessFirst() = runBlocking {
        val before = mutableListOf<Any?>()
        // The callback records the LiveData value at the moment it runs; null shows it runs before
        // the result is stored.
        ProfileLogoutAction(profile, master) { before += profile.logoutResult.value }()
        assertEquals(401, register().code())
        ProfileDeleteAccountAction(profile, master) { before += profile.deleteAccountResult.value }()
        assertEquals(listOf(null, null, "Signed out"), before + profile.deleteAccountResult.value.data().message)
        // With the server closed no answer comes, so the callbacks must not run, and both results
        // must be Errors with null codes.
        stub.close()
        ProfileLogoutAction(profile, master) { fail() }()
        ProfileDeleteAccountAction(profile, master) { fail() }()
        assertNull(profile.logoutResult.value.code() ?: profile.deleteAccountResult.value.code())
    }

    @Test
    fun tokenInitApiAndSettingsActions() {
        // lastHeaders still holds the master token request made at construction, which carried the
        // client secret.
        assertEquals(AppConstants.clientSecret, stub.lastHeaders.getFirst("AmsClientSecret"))
        assertNotEquals(master, splash.token.after { SplashGetTokenAction(splash)() }.data().masterToken)
        assertEquals(InitData("it", listOf("en", "it")), splash.initApi.after { SplashGetInitApiAction(splash, "it")() }.data())
        assertNull(stub.lastHeaders["AmsClientSecret"])
        assertEquals(SettingsData("it", 11), splash.settings.after { SplashGetSettingsAction(splash, "it")() }.data())
    }

    @Test
    fun allPagesActionAnswersStoredPagesWithoutAServer() {
        runBlocking { SplashGetAllPagesAction(splash, "en")() }
        stub.close()
        // With the server closed, the English pages with ids 1 and 2 must still come back, from
        // the copy the earlier fetch stored.
        assertEquals(stub.entries.filter { it.pageId < 3 }, splash.allPages.after { SplashGetAllPagesAction(splash, "en")() }.data())
        assertNull(splash.allPages.after { SplashGetAllPagesAction(splash, "it")() }.code())
    }

    @Test
    fun allCategoriesTagsSearchAndDetailsActions() {
        assertEquals(listOf(Categories(0, "Category 0 it"), Categories(1, "Category 1 it")),
            splash.allCategories.after { SplashGetAllCategoriesAction(splash, "it")() }.data())
        assertEquals(listOf(Tags(1, "kotlin")), splash.allTagsSearch.after { SplashGetAllTagsSearchAction(splash, "en", mapOf("search" to "KOT"))() }.data())
        assertEquals("Contact it", splash.pagesDetails.after { SplashGetPagesDetailsAction(splash, "12", "it")() }.data().title)
        assertEquals("Welcome en", splash.postDetails.after { SplashGetPostDetailsAction(splash, "3", "en")() }.data().title)
        assertEquals(404, splash.pagesDetails.after { SplashGetPagesDetailsAction(splash, "3", "en")() }.code())
    }
}

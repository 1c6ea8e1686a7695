/*
 * Declares the backend calls as Retrofit suspend functions that return the Gson-decoded body or
 * throw, for example HttpException on a non-2xx status. Each takes its headers as a plain map, so
 * the caller alone decides which token and client headers go out. Paths have no leading slash, so
 * they resolve under the base URL's own path.
 */
package remote

import app.ziasofia.android.network.models.login.LogoutData
import app.ziasofia.android.network.models.userProfile.ProfileData
import app.ziasofia.android.network.response.*
import retrofit2.http.*

typealias Fields = Map<String, String>

interface ApiService {
    @POST("forgot-password") suspend fun forgotPassword(@HeaderMap headers: Fields, @Body body: Fields): LogoutData
    @GET("profile") suspend fun getUserProfile(@HeaderMap headers: Fields): ProfileData
    @POST("register") suspend fun registerUser(@HeaderMap headers: Fields, @Body body: Fields): ProfileData
    // The only body typed with Any values, so login fields need not be strings.
    @POST("login") suspend fun userLogin(@HeaderMap headers: Fields, @Body body: HashMap<String, Any>): ProfileData
    @POST("verify") suspend fun verifyUser(@HeaderMap headers: Fields, @Body body: Fields): LogoutData
    @POST("change-password") suspend fun changePassword(@HeaderMap headers: Fields, @Body body: Fields): ProfileData
    @POST("logout") suspend fun logoutUser(@HeaderMap headers: Fields): LogoutData
    @POST("update") suspend fun updateUserDetails(@HeaderMap headers: Fields, @Body body: Fields): ProfileData
    @POST("token") suspend fun getTokens(@HeaderMap headers: Fields): TokenData
    @GET("init") suspend fun getInitApi(@HeaderMap headers: Fields, @Query("language") language: String): InitData
    @GET("settings") suspend fun getSettings(@HeaderMap headers: Fields, @Query("language") language: String): SettingsData
    @GET("pages") suspend fun getAllPages(@HeaderMap headers: Fields, @Query("language") language: String): List<GetAllPagesResponseList>
    @GET("categories") suspend fun getAllCategories(@HeaderMap headers: Fields, @Query("language") language: String): List<Categories>
    // Each params entry becomes one more query parameter, so search=KOT with English asks for
    // tags/search?language=en&search=KOT.
    @GET("tags/search") suspend fun getAllTagsSearch(@HeaderMap headers: Fields, @Query("language") language: String, @QueryMap params: Fields): List<Tags>
    // The id goes into the path URL-encoded, so '12' asks for pages/12.
    @GET("pages/{id}") suspend fun getPagesDetails(@HeaderMap headers: Fields, @Path("id") pageId: String, @Query("language") language: String): GetAllPagesResponseList
    @GET("posts/{id}") suspend fun getPostDetails(@HeaderMap headers: Fields, @Path("id") postId: String, @Query("language") language: String): GetAllPagesResponseList
}

/*
 * Runs the startup and content requests (tokens, init, settings, pages, categories, tag search,
 * page and post details) through safeApiCall. Every request uses defaultHeaders, which never carry
 * a user or master token. getAllPages also keeps pages per language in the nullable database: it
 * converts responses to PageDto through Gson to save them, and converts saved rows back to
 * response objects to read them. With a null database nothing is saved, and errors pass through
 * unchanged.
 */
package repository

import api.ApiResult
import app.ziasofia.android.base.AppDatabase
import app.ziasofia.android.network.response.AttributesData
import app.ziasofia.android.network.response.AuthorData
import app.ziasofia.android.network.response.Categories
import app.ziasofia.android.network.response.Content
import app.ziasofia.android.network.response.GetAllPagesResponseList
import app.ziasofia.android.network.response.Tags
import com.google.gson.Gson
import common.BaseRepository
import config.DebugSettings
import kotlinx.coroutines.*
import model.PageDto
import remote.ApiConfig
import remote.ApiService
import remote.AppConstants

class SplashRepository(
    private val api: ApiService,
    private val database: AppDatabase?,
    private val apiConfig: ApiConfig?
) : BaseRepository() {

    /**
     * Read once when the repository is built, so a later change to DebugSettings is not seen here.
     */
    private val debugMode: Boolean = DebugSettings.isDebug

    suspend fun getTokens() = safeApiCall {
        val headers = defaultHeaders()
        // Only the token request adds the client secret, on top of the default headers.
        headers["AmsClientSecret"] = AppConstants.clientSecret
        api.getTokens(headers)
    }

    suspend fun getInitApi(language: String) = safeApiCall { api.getInitApi(defaultHeaders(), language) }

    suspend fun getSettings(language: String) = safeApiCall { api.getSettings(defaultHeaders(), language) }

    // Stores the pages it gets; when the call fails, answers those stored for the language, if any
    suspend fun getAllPages(language: String): ApiResult<List<GetAllPagesResponseList>?> {
        // The network call always runs first, and the stored pages are consulted only after its
        // result is known.
        val result = safeApiCall { api.getAllPages(defaultHeaders(), language) }
        val stored = withContext(Dispatchers.IO) {
            // Pages are saved for the language only on success with non-null data and a non-null
            // database. Null data skips the save.
            if (result is ApiResult.Success) result.data?.let { database?.savePages(language, it.map(::toPageDto)) }
            // The list is non-empty only when the call failed and pages are stored for that
            // language. A success yields an empty list, so the fresh result is kept.
            if (result is ApiResult.Error) database?.getPages(language).orEmpty() else emptyList()
        }
        // For example, an error with 3 stored "en" pages returns Success holding those 3 rebuilt
        // pages. An error with none stored returns the original error.
        return if (stored.isEmpty()) result else ApiResult.Success(stored.map(::toPagesResponse))
    }

    suspend fun getAllCategories(language: String) = safeApiCall { api.getAllCategories(defaultHeaders(), language) }

    suspend fun getAllTagsSearch(language: String, params: Map<String, String>) = safeApiCall { api.getAllTagsSearch(defaultHeaders(), language, params) }

    suspend fun getPagesDetails(pageId: String, language: String) = safeApiCall { api.getPagesDetails(defaultHeaders(), pageId, language) }

    suspend fun getPostDetails(postId: String, language: String) = safeApiCall { api.getPostDetails(defaultHeaders(), postId, language) }

    // The stored form of a page: its fields by name, and the author's name and avatar
    private fun toPageDto(page: GetAllPagesResponseList) = Gson().run { fromJson(toJson(page), PageDto::class.java) }
        .copy(authorName = page.author.name, authorAvatar = page.author.avatar)

    // Maps a stored page back to the API response model
    private fun toPagesResponse(pageDto: PageDto): GetAllPagesResponseList {
        // Fields that are not stored come back null. The author is rebuilt from authorId as a
        // string plus the stored name and avatar, with a fixed 50. The list casts require the
        // stored lists to be ArrayList instances, or they throw ClassCastException.
        return GetAllPagesResponseList(
            pageDto.title, pageDto.pageId, pageDto.parentId, pageDto.menuOrder, pageDto.slug, pageDto.excerpt,
            pageDto.content, pageDto.guid, pageDto.contentList as ArrayList<Content>, pageDto.status, null, pageDto.featuredMedia,
            pageDto.modified, pageDto.createdAt, pageDto.updatedAt, pageDto.date, pageDto.commentStatus, pageDto.keywords as ArrayList<String>,
            pageDto.type, pageDto.link, null, null, pageDto.authorId, pageDto.template,
            pageDto.viewCount, pageDto.likeCount, pageDto.commentCount, pageDto.shareCount, pageDto.rating,
            AuthorData("${pageDto.authorId}", null, pageDto.authorName, pageDto.authorAvatar, null, null, 50, null),
            pageDto.position, pageDto.language, pageDto.categories as ArrayList<Categories>, pageDto.isSticky, pageDto.isFeatured, pageDto.visibility, pageDto.tags as ArrayList<Tags>, pageDto.labels as ArrayList<String>,
            pageDto.attributes as ArrayList<AttributesData>
        )
    }

    /**
     * Returns a new map per call, so getTokens can add the secret without affecting other
     * requests.
     */
    private fun defaultHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Accept"] = "application/json"
        headers["X-App-Device-Type"] = "android"
        try {
            headers["X-App-Ver"] = "1.1.3"
        } catch (ex: Exception) {
            headers["X-App-Ver"] = "1.0.0"
        }
        headers["X-App-Code-Ver"] = "1.1.22"
        headers["UDID"] = AppConstants.udid
        headers["AmsClientID"] = AppConstants.amsClientId
        // The demo header is sent only while AppConstants.isDemo is true.
        if (AppConstants.isDemo) {
            headers["X-App-Demo-Token"] = "YOUR_DEMO_TOKEN"
        }

        return headers
    }
}

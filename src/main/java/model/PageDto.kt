/*
 * A page or post as the app stores it. It has the fields of GetAllPagesResponseList, but with
 * read-only List types, no password, pingStatus or format, and the author cut down to authorName
 * and authorAvatar. AppDatabase writes lists of it to JSON with Gson and reads them back. Renaming
 * a property therefore stops rows saved before the rename from filling it.
 */
package model

import app.ziasofia.android.network.response.AttributesData
import app.ziasofia.android.network.response.Categories
import app.ziasofia.android.network.response.Content
import app.ziasofia.android.network.response.Tags

data class PageDto(
    val title: String, val pageId: Int, val parentId: Int, val menuOrder: Int, val slug: String,
    val excerpt: String, val content: String, val guid: String, val contentList: List<Content>,
    val status: String, val featuredMedia: String, val modified: String, val createdAt: String,
    val updatedAt: String, val date: String, val commentStatus: String, val keywords: List<String>,
    val type: String, val link: String, val authorId: Int, val template: String, val viewCount: Int,
    val likeCount: Int, val commentCount: Int, val shareCount: Int, val rating: Double,
    val authorName: String, val authorAvatar: String, val position: Int, val language: String,
    val categories: List<Categories>, val isSticky: Boolean, val isFeatured: Boolean, val visibility: String,
    val tags: List<Tags>, val labels: List<String>, val attributes: List<AttributesData>
)

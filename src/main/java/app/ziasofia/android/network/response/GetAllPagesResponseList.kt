/*
 * Describes, for Gson, a page or post as the pages, pages/{id} and posts/{id} calls return it,
 * with its nested author, content blocks and lists. There is no @SerializedName, so the JSON keys
 * must match the property names exactly, such as pageId and isSticky.
 */
package app.ziasofia.android.network.response

data class GetAllPagesResponseList(
    val title: String, val pageId: Int, val parentId: Int, val menuOrder: Int, val slug: String,
    val excerpt: String, val content: String, val guid: String, val contentList: ArrayList<Content>,
    val status: String, val password: String?, val featuredMedia: String, val modified: String,
    val createdAt: String, val updatedAt: String, val date: String, val commentStatus: String,
    val keywords: ArrayList<String>, val type: String, val link: String, val pingStatus: String?,
    val format: String?, val authorId: Int, val template: String, val viewCount: Int, val likeCount: Int,
    val commentCount: Int, val shareCount: Int, val rating: Double, val author: AuthorData, val position: Int,
    val language: String, val categories: ArrayList<Categories>, val isSticky: Boolean, val isFeatured: Boolean,
    val visibility: String, val tags: ArrayList<Tags>, val labels: ArrayList<String>,
    val attributes: ArrayList<AttributesData>
)

/**
 * id is a String here, unlike the Int ids of categories and tags.
 */
data class AuthorData(
    val id: String, val slug: String?, val name: String, val avatar: String, val description: String?,
    val link: String?, val avatarSize: Int, val email: String?
)

data class Content(val type: String, val value: String)

/**
 * Also the element type the categories call returns on its own.
 */
data class Categories(val id: Int, val name: String)

/**
 * Also the element type the tags/search call returns on its own.
 */
data class Tags(val id: Int, val name: String)

data class AttributesData(val name: String, val value: String)

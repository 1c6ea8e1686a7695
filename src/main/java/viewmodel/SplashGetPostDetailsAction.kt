/*
 * Fetches one post's details by postId and language, publishing the repository's result in
 * postDetails.
 */
package viewmodel

class SplashGetPostDetailsAction(
    private val viewModel: SplashViewModel,
    private val postId: String,
    private val language: String
) {
    suspend operator fun invoke() {
        viewModel.postDetails.value =
            viewModel.repository.getPostDetails(postId, language)
    }
}

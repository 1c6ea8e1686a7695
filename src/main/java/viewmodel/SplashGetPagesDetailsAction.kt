/*
 * Fetches the details of one page by pageId and language, publishing the repository's result in
 * pagesDetails.
 */
package viewmodel

class SplashGetPagesDetailsAction(
    private val viewModel: SplashViewModel,
    private val pageId: String,
    private val language: String
) {
    suspend operator fun invoke() {
        viewModel.pagesDetails.value =
            viewModel.repository.getPagesDetails(pageId, language)
    }
}

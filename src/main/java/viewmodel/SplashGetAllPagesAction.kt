/*
 * Loads all pages for the language and publishes the repository's result in allPages.
 */
package viewmodel

class SplashGetAllPagesAction(
    private val viewModel: SplashViewModel,
    private val language: String
) {
    suspend operator fun invoke() {
        viewModel.allPages.value =
            viewModel.repository.getAllPages(language)
    }
}

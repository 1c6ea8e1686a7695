/*
 * Searches tags for the language with the given query params and publishes the repository's result
 * in allTagsSearch.
 */
package viewmodel

class SplashGetAllTagsSearchAction(
    private val viewModel: SplashViewModel,
    private val language: String,
    private val params: Map<String, String>
) {
    suspend operator fun invoke() {
        viewModel.allTagsSearch.value =
            viewModel.repository.getAllTagsSearch(language, params)
    }
}

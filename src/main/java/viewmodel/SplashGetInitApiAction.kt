/*
 * Calls the repository's getInitApi for the language and stores its result in initApi.
 */
package viewmodel

class SplashGetInitApiAction(
    private val viewModel: SplashViewModel,
    private val language: String
) {
    suspend operator fun invoke() {
        viewModel.initApi.value =
            viewModel.repository.getInitApi(language)
    }
}

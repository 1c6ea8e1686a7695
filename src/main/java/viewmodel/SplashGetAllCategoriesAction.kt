/*
 * Loads every category for the given language and publishes the repository's result in
 * allCategories.
 */
package viewmodel

class SplashGetAllCategoriesAction(
    private val viewModel: SplashViewModel,
    private val language: String
) {
    suspend operator fun invoke() {
        viewModel.allCategories.value =
            viewModel.repository.getAllCategories(language)
    }
}

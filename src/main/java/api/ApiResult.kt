package api

/** An API call's body, or its HTTP code and message; without an answer, no code and why. */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val code: Int?, val message: String?) : ApiResult<Nothing>()
}

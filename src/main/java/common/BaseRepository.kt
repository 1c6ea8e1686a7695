package common

import api.ApiResult
import retrofit2.HttpException

abstract class BaseRepository {
    // Runs one API call: its body, or the error case; never throws
    suspend fun <T> safeApiCall(apiCall: suspend () -> T): ApiResult<T?> = try {
        ApiResult.Success(apiCall())
    } catch (ex: HttpException) {
        ApiResult.Error(ex.code(), ex.response()?.errorBody()?.string() ?: ex.message())
    } catch (ex: Exception) {
        ApiResult.Error(null, ex.message)
    }
}

/*
 * Builds the Retrofit ApiService for one base URL, which must end in '/', converting bodies with
 * Gson.
 */
package remote

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiConfig(baseUrl: String) {
    val apiService: ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}

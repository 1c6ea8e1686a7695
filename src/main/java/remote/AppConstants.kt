package remote

object AppConstants {
    // A setting: the start run and the tests point it at the API stand-in
    var baseUrl = "http://127.0.0.1:8080/"
    val udid = "YOUR_UDID"
    val amsClientId = "YOUR_AMS_CLIENT_ID"
    val clientSecret = "YOUR_CLIENT_SECRET"
    val isDemo = false
}

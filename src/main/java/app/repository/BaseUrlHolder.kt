package app.repository

/**
 * The base URL the API client talks to, as EndpointConfig last resolved it.
 */
class BaseUrlHolder {

    @Volatile
    var baseUrl: String? = null
}

package com.pelralia.common.constant

/**
 * App-wide constants.
 */
object ZKConstant {

    /**
     * API hosts. ZKApiHostTask picks TEST_HOST or RELEASE_HOST into APP_HOST at start-up and
     * derives the upload URLs from it, so every host ends with "/".
     */
    object ZKHost {
        /** Names of the host types, compared with the saved "apiHost" value. */
        const val TEST = "TEST"
        const val RELEASE = "RELEASE"

        /** The system property that names the API host; read on each access. */
        private const val API_HOST_PROPERTY = "pelralia.apiHost"
        private const val DEFAULT_HOST = "http://localhost:8787/"

        val TEST_HOST: String
            get() = apiHost()

        val RELEASE_HOST: String
            get() = apiHost()

        var APP_HOST = ""
        var UPLOAD_HEADER = ""
        var UPLOAD_RECORD = ""

        private fun apiHost(): String {
            val host = System.getProperty(API_HOST_PROPERTY).takeUnless { it.isNullOrBlank() } ?: DEFAULT_HOST
            return if (host.endsWith("/")) host else "$host/"
        }
    }
}

package com.zensarix.model.webservice

import com.zensarix.activities.BuildConfig

object ApiConstantsv2 {

    @JvmStatic
    val LIVE_SAFE_HOST_URL: String = when (BuildConfig.BUILD_TYPE) {
        "develop" -> "https://dev-services.dorralio.com/"
        "qa" -> "https://qa-services.dorralio.com/"
        "staging" -> "https://stg-services.dorralio.com/"
        "production" -> "https://services.dorralio.com/"
        "fed_stg" -> "https://services.stg.livesafefederal.com/"
        "fed_prod" -> "https://services.livesafefederal.com/"
        "local" -> BuildConfig.SERVER_URL

        else -> "https://dev-services.dorralio.com/"
    }

    /**
     * The "local" build type's server on this machine (the backend stand-in), or null for the others;
     * the adapters with a host of their own use it in place of that host.
     */
    @JvmStatic
    val LOCAL_SERVER_URL: String? = BuildConfig.SERVER_URL.takeIf { BuildConfig.BUILD_TYPE == "local" }

    private const val devBucket = "lsuber1400stdorgdatadev"
    private const val prodBucket = "lsuber1400stdorgdataprod"

    /**
     * Only production and fed_prod use the prod bucket; every other build type uses the dev
     * bucket.
     */
    @JvmStatic
    val AWS_S3_BUCKET_ORGANIZATION_ASSETS: String = when (BuildConfig.BUILD_TYPE) {
        "production" -> {
            prodBucket
        }
        "fed_prod" -> {
            prodBucket
        }
        else -> {
            devBucket
        }
    }
}

/*
 * Holds feature identifier constants and a map from each identifier to a readable name, which
 * lookupPlainTextName consults.
 */
package com.dorralio.livesafesdk.featuretoggle

object FeatureConsts {

    const val cardHomeScreen = "8b26f077-a8bf-4e41-8995-c815c98bc9a7"

    const val safedrive = "c39e9d1e-9958-11e7-852a-06783ada4181"

    const val tipSubmitBypassRegistration = "5f42f535-6ea8-447c-8a97-604f6abc1549"

    const val locationNotification = "locationNotification"

    const val useClassicTip = "104f08bb-9781-4db5-b29c-e761eb410a43"

    const val showLegacyHomescreen = "6dbe01ca-2627-4c8c-8f60-7df402db0217"

    val namepairs = HashMap<String, String>()

    /**
     * useClassicTip gets no entry here, so it has no readable name.
     */
    init {
        namepairs[safedrive] = "SafeDrive-v2"
        namepairs[cardHomeScreen] = "Card Home Screen"
        namepairs[tipSubmitBypassRegistration] = "Tip Submit Bypass Registration"
        namepairs[locationNotification] = "locationNotification"
        namepairs[showLegacyHomescreen] = "Show Legacy Homescreen (opt out of LS8 Homescreen)"
    }

    /**
     * Unknown identifiers come back unchanged; for example, useClassicTip's identifier returns
     * itself.
     */
    fun lookupPlainTextName(input: String): String {
        return namepairs[input] ?: input
    }
}

package com.zensarix.repositories

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zensarix.api.homescreen.HomescreenService
import com.zensarix.api.homescreen.typeadapter.HomescreenContainerDeserializer
import com.zensarix.app.ZensaRixApplication
import com.zensarix.controller.utils.UtilFunctions
import com.zensarix.db.dao.HomescreenConfigDao
import com.zensarix.db.model.HomescreenConfig
import com.zensarix.model.webservice.aws.OrganizationLeftMenuProvider
import com.zensarix.utils.AppSettingsManager
import com.dorralio.connect.ConnectModule
import com.dorralio.homescreen.models.Card
import com.dorralio.homescreen.models.CardGraphic
import com.dorralio.homescreen.models.CardIcon
import com.dorralio.homescreen.models.CardStyle
import com.dorralio.homescreen.models.Carousel
import com.dorralio.homescreen.models.Container
import com.dorralio.homescreen.models.ContainerAction
import com.dorralio.livesafesdk.interfaces.Ls7InformationProvider
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.location.Location
import com.dorralio.nxtenterprise.location.LsGeocoder
import com.dorralio.nxtenterprise.location.UsingLocation
import com.dorralio.nxtenterprise.utils.Base62
import com.dorralio.nxtenterprise.utils.withIoContext
import com.dorralio.nxtenterprise.utils.webutils.toCoreResponse
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import timber.log.Timber

class HomescreenRepository @Inject constructor(
    private val locationClient: FusedLocationProviderClient,
    private val geocoder: LsGeocoder,
    private val homescreenService: HomescreenService,
    private val homescreenConfigDao: HomescreenConfigDao,
    private val ls7InformationProvider: Ls7InformationProvider,
    private val providesApplication: ZensaRixApplication,
    private val organizationLeftMenuProvider: OrganizationLeftMenuProvider,
    gsonBuilder: GsonBuilder
) : UsingLocation {

    private val gson = gsonBuilder
        .registerTypeAdapter(Container::class.java, HomescreenContainerDeserializer())
        .create()
    /**
     * A TypeToken is needed because List<Container> loses its element type at runtime.
     */
    private val listOfContainerType = object: TypeToken<List<Container>>() {}.type

    /**
     * This is built lazily and always stored with organizationId 0L. It is used only when the
     * remote fetch fails and nothing usable is cached.
     */
    private val defaultHomescreenConfig: HomescreenConfig by lazy {

        HomescreenConfig(
            orgId = HomescreenConfig.DEFAULT_CONFIG_ID,

            stringifiedJsonConfig = """
                [
                  {
                    "type": "card",
                    "id": "bbf4371e-4d9c-49d4-b12f-2df730fc697e",
                    "actionType": "report-tips",
                    "styleType": "type-1",
                    "style": {
                      "description": "See something that doesn't look right? Submit info to chat with us about it.",
                      "title": "Report Suspicious Activity",
                      "graphic": "suspicious-activity"
                    },
                    "action": {
                      "tipTypeId": "1006",
                      "tracking": false
                    }
                  },
                  {
                    "type": "card",
                    "id": "c0036118-517b-4648-91e4-674227057f53",
                    "actionType": "report-tips",
                    "styleType": "type-2",
                    "style": {
                      "icon": "network-and-communication-68",
                      "description": "Did something happen that we should know about? Provide the info to us here.",
                      "title": "Report Incident"
                    },
                    "action": {
                      "tipTypeId": "",
                      "tracking": false
                    }
                  },
                  {
                    "type": "card",
                    "id": "10063986-dce7-4124-b761-751650994ad3",
                    "actionType": "emergency-screen",
                    "styleType": "type-3",
                    "style": {
                      "icon": "siren",
                      "description": "Call 9-1-1 for Emergencies",
                      "title": "Emergency Options",
                      "graphic": "emergency"
                    }
                  },
                  {
                    "type": "card",
                    "id": "87096532-a5ef-455f-98b8-3121080e50e2",
                    "actionType": "resources",
                    "styleType": "type-1",
                    "style": {
                      "description": "Access safety and security info, including the Safety Map",
                      "title": "Resources",
                      "graphic": "resources"
                    }
                  }
                ]
                """.trimIndent()
        )
    }

    private suspend fun getRemoteHomescreenConfig(organizationId: Long): CoreResponse<HomescreenConfig> =
        withIoContext {
            // configJson is set only inside the success branch, and the map at 156 builds the
            // config from it rather than from the body, because an OkHttp ResponseBody can be read
            // with string() only once.
            var configJson = ""
            // When offline, the service is never called and the result is an UnknownHostException
            // error.
            val configResponse: CoreResponse<ResponseBody> = if(!UtilFunctions.checkConnection(providesApplication)) {
                CoreResponse.Error(UnknownHostException("No network connection"))
            } else {
                try {
                    homescreenService.getHomescreenContainers(Base62.toBase62(organizationId))
                        .toCoreResponse().let {
                            print("Core response $it")
                            if (it is CoreResponse.Success) {
                                configJson = it.data.string()

                                Timber.d("coreResponse?.data, " + it.data)
                                Timber.d("coreResponse?.data.toString() " + configJson)

                                Timber.d("coreResponse? ==:> configJson  $configJson")

                                // A successful but empty body is turned into an error. The caller
                                // then keeps the cache or the default instead of storing an empty
                                // config.
                                if (configJson.isEmpty()) {
                                    return@let CoreResponse.Error(
                                        Exception(
                                            "Homescreen config json is null or empty from successful response"
                                        )
                                    )
                                }
                            }
                            it
                        }
                } catch (e: Exception) {
                    CoreResponse.Error(e)
                }
            }

            configResponse.map {
                HomescreenConfig(
                    orgId = organizationId,

                    stringifiedJsonConfig = configJson
                )
            }
        }

    /**
     * Order matters here. Unknown actions are dropped before any injection. The connect card is
     * added after the resources carousel is filled. High contrast runs last, so the injected cards
     * also get the flag.
     */
    private suspend fun getCachedHomescreenContainers(organizationId: Long): List<Container>?  {
        return try {
            val json = homescreenConfigDao.get(organizationId)

            val parsedResults = gson.fromJson<List<Container>>(json, listOfContainerType)
                .extractUnknownsAndReport()
                .injectQuickResources(organizationId)
                .injectConnectCard()
                .injectLocation()
                .injectHighContrast()

            Timber.d("Result for cached container, $parsedResults ")

            parsedResults
        } catch (e: Exception) {
            // If db source fails delete the contents from db so it can be repopulated
            homescreenConfigDao.delete(organizationId)
            Timber.e(e, "Unable to fetch cached homescreen config from storage")
            null
        }
    }

    /**
     * Fetch cached homescreen data from the database and checks remote if a new config is available
     * This should emit the cache immediately as loading.
     * It may emit the cache twice if a new config is available
     * It will Emit a new async Homescreen container on success
     * It will emit a new error container on failure
     */
    fun fetchContainers(): Flow<Async<List<Container>>> = flow {
        val organizationId = ls7InformationProvider.organization.id

                                    // let's first grab the currently cached homescreen from our repository
                                    val currentCache = getCachedHomescreenContainers(organizationId)

                                    Timber.d(" currentCache, $currentCache ")

                                    //Since we have a cached config loaded let's just show this to the user immediately
                                    emit(Loading(currentCache))

        getRemoteHomescreenConfig(organizationId).let { coreResponse ->
            // If we get a new homescreen config json -> save config into db and read new config
            // from db
            if (coreResponse is CoreResponse.Success) {

                //save config
                homescreenConfigDao.insert(coreResponse.data)

                // Let's immediately grab the new homescreen from our repository
                val newConfig = getCachedHomescreenContainers(organizationId)

                if (newConfig == null) {
                    emit(Fail(IllegalStateException("Homescreen config could not be parsed"), currentCache))
                    return@flow
                }

                //Since the newConfig is not null, let's inform the UI that we have a new homescreen config
                emit(Success(newConfig))
                return@flow
            }

            // A response that is neither Success nor Error ends the flow with only the Loading
            // emission.
            if (coreResponse !is CoreResponse.Error) return@flow

            val cacheToShow = currentCache.let {
                // A null or empty cache falls back to the default config. It is stored and read
                // back under organization 0, so the current organization still has no cached row
                // on the next fetch.
                if (it.isNullOrEmpty()) {

                    //insert default config
                    homescreenConfigDao.insert(defaultHomescreenConfig)
                    requireNotNull(getCachedHomescreenContainers(HomescreenConfig.DEFAULT_CONFIG_ID))
                } else {
                    // we have a config, no need to overwrite with the default config
                    currentCache
                }
            }

            // When the error has no throwable, its message is wrapped in a plain Exception.
            emit(Fail(coreResponse.throwable ?: Exception(coreResponse.message), cacheToShow))
        }
    }

    companion object {
        const val RESOURCES_SUBTYPE = "resources"
    }

    private fun List<Container>?.injectQuickResources(organizationId: Long): List<Container>? {

        try {
            // Get our containers or fail fast
            val containers = this ?: return null
            if (containers.isEmpty()) return this

            val quickResources = getResourceCardsFromLeftMenuJson(organizationId)

            //Our resources card is defined by a container type of carousel and a sub container type
            //of resources. An empty resources carousel gets the cards built from the left menu json.

            val mutableList = containers.toMutableList()

            // Only resources carousels that arrive empty are filled. If the left menu gives null,
            // the carousel stays empty.
            return mutableList.map {
                if (
                    it is Carousel
                    && it.subType == RESOURCES_SUBTYPE
                    && it.cards.isEmpty()
                ) it.copy(cards = quickResources ?: emptyList())
                else it
            }
        } catch (e: Exception) {
            //if we fail, return the containers unchanged
            Timber.e(e, "Unable to inject quick resources into homescreen payload")
            // If anything fails, the input list is returned unchanged, null included.
            return this
        }
    }

    /**
     * Convert the left menu json into a array of cards
     */
    private fun getResourceCardsFromLeftMenuJson(organizationId: Long): List<Card>? {
        return organizationLeftMenuProvider
            .getLeftMenuOrganizationInfo(organizationId)
            ?.filter {
                // menu items of type 6 are left out
                it.type != 6
            }?.mapIndexed { index, info ->

                //Title is always guaranteed
                val title: String = info.title
                val icon = organizationLeftMenuProvider.getLeftMenuOrganizationInfoIconFilePath(
                    organizationId,
                    info
                ).absolutePath.let { CardIcon.FilePath(it, null) }
                val style = CardStyle.Style4(title, icon)
                // Ids come from each item's position after type 6 items are removed. If the left
                // menu changes, the ids shift, for example the third kept item gets "resource_2".
                val id = "resource_$index"
                info.let { ContainerAction.Legacy(it) }
                    .let { Card(id, style, action = it) }
            }
    }

    /**
     * To keep the location provider logic all in one place let's inject this location in this repository code
     */
    private suspend fun List<Container>?.injectLocation(): List<Container>? = try {
        this?.map { container ->
            if (container is Card && container.style is CardStyle.Style3) {
                // The location is looked up once for each Style3 card. If there is no location,
                // the style's location is set to null.
                val styleWithLocation = getLastAndroidLocationFallbackToOne(locationClient)?.let {
                    geocoder.getThoroughfare(Location.from(it))
                }.let { container.style.copy(location = it) }
                container.copy(style = styleWithLocation)
            } else {
                container
            }
        }
    } catch (e: Exception) {
        // One failure anywhere leaves every card without an injected location.
        this
    }

    /** Drop any connect card from the payload and add our own on top when connect is enabled */
    private suspend fun List<Container>?.injectConnectCard() : List<Container>? {
        // Connect cards sent in the payload are always removed. The app's own card is added at
        // position 0 only when connect is enabled. A null list stays null.
        val containers = this?.filterNot {
            it is Card && it.action is ContainerAction.Connect
        }?.toMutableList()
        if (ConnectModule.isConnectEnabled()) {
            val card = Card(
                "connect_card",
                CardStyle.Style1("Access \"Connect\" & share info with your peers", null, CardGraphic.Connect),
                action = ContainerAction.Connect
            )
            containers?.add(0, card)
        }
        return containers
    }

    /** Inject high contrast state into container */
    private fun List<Container>?.injectHighContrast(): List<Container>? {
        // If User is currently in high contrast mode
        val isHighContrast = AppSettingsManager.getHighContrastToggle(
            providesApplication, ls7InformationProvider.user.id.toString()
        )
        // This changes each container's style in place and keeps the same container objects. The
        // flag is read for the current user's id.
        return this?.map {
            it.style.highContrast = isHighContrast
            it
        }
    }

    /**
     * Scrub any new content from json if Android does not recognize them
     */
    private fun List<Container>?.extractUnknownsAndReport(): List<Container>? {
        return this?.filter {
            if (it is Card && it.action is ContainerAction.Unknown) {
                // A null action name is logged as "(Empty)". The card is still dropped.
                val unknownAction = it.action.unknownAction ?: "(Empty)"
                Timber.e("Unknown action type filtered from homescreen, named: %s", unknownAction)
                return@filter false
            }
            true
        }
    }
}

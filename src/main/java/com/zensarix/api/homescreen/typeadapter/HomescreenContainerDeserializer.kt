/*
 * Converts one homescreen container JSON object into a Card or Carousel model, for registration as
 * a Gson deserializer. The "type" field picks the container kind. A card takes its id, a style
 * chosen by "styleType" and built from the nested "style" object, and an action chosen by
 * "actionType" and read from "action". A carousel reads its id and style the same way and adds an
 * optional subType and a list of nested cards, each parsed like a top-level card. Required fields
 * are read without null checks, so a missing one throws, while optional ones become null.
 */
package com.zensarix.api.homescreen.typeadapter

import android.graphics.Color
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.dorralio.homescreen.models.Card
import com.dorralio.homescreen.models.CardGraphic
import com.dorralio.homescreen.models.CardIcon
import com.dorralio.homescreen.models.CardStyle
import com.dorralio.homescreen.models.Carousel
import com.dorralio.homescreen.models.CarouselStyle
import com.dorralio.homescreen.models.Container
import com.dorralio.homescreen.models.ContainerAction
import com.dorralio.homescreen.models.IconTint
import java.lang.reflect.Type

class HomescreenContainerDeserializer : JsonDeserializer<Container> {

    companion object {
        const val ICON_URL = "https://static.vendor.example/homescreen/"
    }

    /**
     * The element must be a JSON object, because asJsonObject throws for arrays and primitives.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Container {
        return json.asJsonObject.toContainer()
    }

    /**
     * The type is matched ignoring case, so "Card" and "CAROUSEL" both match. originalJson keeps
     * the whole container's JSON text. Any other type throws JsonParseException, which Gson passes
     * on to the caller.
     */
    private fun JsonObject.toContainer() = when (getType().lowercase()) {
        "card" -> toCard(toString())
        "carousel" -> toCarousel(toString())
        else -> throw JsonParseException("Unrecognized container type: ${getType().lowercase()}")
    }

    /**
     * A missing "type" fails here with a null dereference rather than a JsonParseException.
     */
    private fun JsonObject.getType(): String = get("type").asString

    private fun JsonObject.getSubType(): String? = get("subType")?.asString

    private fun JsonObject.getId(): String = get("id").asString

    /**
     * The action comes from "actionType" and "action" on the card object itself, not from its
     * "style" object.
     */
    private fun JsonObject.toCard(originalJson: String): Card = Card(
        id = getId(),
        style = getCardStyle(),
        originalJson = originalJson,
        action = getCardAction(),
    )

    /**
     * styleType sits on the container, while the style fields come from the nested "style" object.
     * An unlisted value such as "type-9" falls back to Style2.
     */
    private fun JsonObject.getCardStyle(): CardStyle {
        val style = getStyleObject()
        return when (getStyleType().lowercase()) {
            "type-1" -> style.toCardStyle1()
            "type-2" -> style.toCardStyle2()
            "type-3" -> style.toCardStyle3()
            "type-4" -> style.toCardStyle4()
            "type-5" -> style.toCardStyle5()
            "type-6" -> style.toCardStyle6()
            else -> style.toCardStyle2()
        }
    }

    private fun JsonObject.toCardStyle1(): CardStyle.Style1 = CardStyle.Style1(
        title = getTitle(),
        description = getDescription(),
        graphic = getCardGraphic(),
        button_text = getButtonText(),
    )

    private fun JsonObject.toCardStyle2(): CardStyle.Style2 = CardStyle.Style2(
        title = getTitle(),
        description = getDescription(),
        icon = getCardIcon()
    )

    private fun JsonObject.toCardStyle3(): CardStyle.Style3 = CardStyle.Style3(
        title = getTitle(),
        description = getDescription(),
        icon = getCardIcon()
    )

    private fun JsonObject.toCardStyle4(): CardStyle.Style4 = CardStyle.Style4(
        title = getTitle(),
        icon = getCardIcon()
    )

    private fun JsonObject.toCardStyle5(): CardStyle.Style5 = CardStyle.Style5(
        title = getTitle(),
        description = getDescription(),
        icon = getCardIcon(),
        background = getBackgroundColor(),
        foreground = getForegroundColor()
    )

    /**
     * type-6 yields a Style1 with a fixed graphic, so any "graphic" field on the style is ignored.
     */
    private fun JsonObject.toCardStyle6(): CardStyle.Style1 = CardStyle.Style1(
        title = getTitle(),
        description = getDescription(),
        graphic = CardGraphic.HealthPassNonVerified,
        button_text = getButtonText()
    )

    private fun JsonObject.toCarousel(originalJson: String): Carousel = Carousel(
        id = getId(),
        style = getCarouselStyle(),
        originalJson = originalJson,
        subType = getSubType(),
        cards = getListOfCards()
    )

    /**
     * "cards" is required and each element must be an object. Each card's originalJson is its own
     * element text, not the carousel's.
     */
    private fun JsonObject.getListOfCards(): List<Card> {
        return get("cards").asJsonArray.map {
            it.asJsonObject.toCard(it.asJsonObject.toString())
        }
    }

    /**
     * Every styleType currently yields Style1, but the field must still be present.
     */
    private fun JsonObject.getCarouselStyle(): CarouselStyle {
        val style = getStyleObject()
        return when (getStyleType().lowercase()) {
            "carousel-type-1" -> style.toCarouselStyle1()
            else -> style.toCarouselStyle1()
        }
    }

    private fun JsonObject.toCarouselStyle1(): CarouselStyle.Style1 = CarouselStyle.Style1(
        title = getTitle(),
    )

    /**
     * These readers accept a null action object. isVerified treats a missing action or field as
     * false.
     */
    private fun JsonObject?.getHealthPassId() = this?.get("healthPassId")?.asString
    private fun JsonObject?.getAccountId() = this?.get("accountId")?.asString
    private fun JsonObject?.isVerified() = this?.get("verified")?.asBoolean ?: false

    private fun JsonObject.getCardAction(): ContainerAction {
        // Call, PanicAlarm, ReportTips, Url and Chatbot are filled by mapping the action object's
        // fields onto the model class by name.
        val gson = Gson()
        val action = getActionObject()
        return when (getActionType().lowercase()) {
            "health-pass" -> {
                // With no healthPassId the result is Submit. An id with verified true gives
                // Verified, and an id with verified false or absent gives Pending.
                if (action.getHealthPassId() == null) {
                    ContainerAction.HealthPassSubmit
                } else if(action.isVerified()) {
                    ContainerAction.HealthPassVerified
                } else {
                    ContainerAction.HealthPassPending
                }
            }
            "call" -> gson.fromJson(action, ContainerAction.Call::class.java)
            "connect" -> ContainerAction.Connect
            "safe-walk" -> ContainerAction.SafeWalk
            "panic-alarm" -> gson.fromJson(action, ContainerAction.PanicAlarm::class.java)
            "safe-ride-event" -> ContainerAction.SafeRideEvent
            "report-tips" -> gson.fromJson(action, ContainerAction.ReportTips::class.java)
            "emergency-screen" -> ContainerAction.EmergencyScreen(action?.get("emergencyscreen")?.asJsonArray.toString().sanitize())
            "go-safe" -> ContainerAction.GoSafe(action!!.get("staysafescreen").asJsonArray.toString())
            "safety-map" -> ContainerAction.SafetyMap
            "resources" -> ContainerAction.Resources
            "url" -> gson.fromJson(action, ContainerAction.Url::class.java)
            "chatbot" -> gson.fromJson(action, ContainerAction.Chatbot::class.java)
            else -> ContainerAction.Unknown(getActionType().lowercase())
        }
    }

    private fun JsonObject.getActionObject(): JsonObject? = get("action")?.asJsonObject
    private fun JsonObject.getActionType(): String = get("actionType").asString

    private fun JsonObject.getStyleObject(): JsonObject = get("style").asJsonObject
    private fun JsonObject.getStyleType(): String = get("styleType").asString

    private fun JsonObject.getTitle(): String = get("title").asString
    private fun JsonObject.getButtonText(): String? = get("buttonText")?.asString
    private fun JsonObject.getDescription(): String? = get("description")?.asString

    // The icon comes from "iconURL" as a full url, or from "icon", which is
    // prefixed with ICON_URL unless it already is a url; "iconTint" names the tint.
    private fun JsonObject.getCardIcon(): CardIcon? {
        // The tint is matched to an IconTint key ignoring case and is null when "iconTint" is
        // absent or matches no key. "iconURL" wins over "icon", and with neither the result is
        // null.
        val tint = IconTint.values().firstOrNull { it.key.equals(get("iconTint")?.asString, true) }
        return get("iconURL")?.asString?.let {
            CardIcon.Url(url = it, tint = tint)
        } ?: get("icon")?.asString?.let {
            // "shield.png" becomes ICON_URL followed by "shield.png", while any value containing
            // "http" anywhere is used unchanged.
            val url = if (!it.contains("http")) ICON_URL + it else it
            CardIcon.Url(url = url, tint = tint)
        }
    }

    /**
     * parseColor accepts "#RRGGBB" or "#AARRGGBB", for example "#FF0000" gives opaque red, and it
     * throws IllegalArgumentException on other text.
     */
    private fun JsonObject.getBackgroundColor(): Int = Color.parseColor(get("backgroundHex").asString)
    private fun JsonObject.getForegroundColor(): Int = Color.parseColor(get("foregroundHex").asString)

    /**
     * The result is null when "graphic" matches no CardGraphic key.
     */
    private fun JsonObject.getCardGraphic() = CardGraphic.values().firstOrNull { it.key.equals(get("graphic").asString, true) }

    // Treats a missing value, the text "null" and an empty string alike as no value.
    private fun String?.sanitize(): String? = if (this == null || this == "null" || this.isEmpty()) null else this
}

/*
 * Converts HealthPassChat objects to and from JSON objects with Moshi, passing each property to an
 * adapter for its type that is built once from the Moshi instance. Reading matches each key
 * against a fixed name table, collects the values into locals, and uses a bit mask to track which
 * defaulted properties appeared. When all of them appeared, the primary constructor is called.
 * Otherwise a defaults constructor, found by reflection and cached between calls, receives the
 * mask so the class can fill in its own defaults. Writing emits all fourteen properties in table
 * order.
 */
package com.zensarix.healthpass.api.model

import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.network.model.ApiAttachment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class HealthPassChatJsonAdapter(moshi: Moshi) : JsonAdapter<HealthPassChat>() {
    /**
     * The position of each name is the index that selectName returns, and the when branches in
     * fromJson depend on it. Names may only be reordered together with those branches and their
     * mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "healthPassId",
            "accountId", "displayName", "bodyText", "storageUuid", "text", "attachments",
            "location", "created", "type", "personName", "status", "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "id")

    /**
     * This one String adapter is reused for every string property, not only healthPassId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "healthPassId")

    private val listOfApiAttachmentAdapter: JsonAdapter<List<ApiAttachment>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ApiAttachment::class.java),
            emptySet(), "attachments")

    /**
     * This is the only adapter typed as nullable, because location may be null both in JSON and in
     * the model.
     */
    private val nullableLocationAndAddressAdapter: JsonAdapter<LocationAndAddress?> =
            moshi.adapter(LocationAndAddress::class.java, emptySet(), "location")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "created")

    /**
     * Holds the defaults constructor once it is found, so later reads skip the reflective lookup.
     * Volatile makes a stored value visible to other threads, although two threads may each do the
     * lookup once before either one stores it.
     */
    @Volatile
    private var constructorRef: Constructor<HealthPassChat>? = null

    /**
     * Returns a fixed label naming the adapted class, which helps in logs and Moshi error
     * messages.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("HealthPassChat").append(')')
    }

    /**
     * Reads one JSON object. An explicit null for any property except location fails with
     * unexpectedNull, and a missing id fails with missingProperty on either construction path.
     */
    override fun fromJson(reader: JsonReader): HealthPassChat {
        var id: Int? = null
        var healthPassId: String? = null
        var accountId: String? = null
        var displayName: String? = null
        var bodyText: String? = null
        var storageUuid: String? = null
        var text: String? = null
        var attachments: List<ApiAttachment>? = null
        var location: LocationAndAddress? = null
        var created: Date? = null
        var type: String? = null
        var personName: String? = null
        var status: String? = null
        var title: String? = null
        // All 32 bits start set. Each defaulted property that is present clears its bit, where bit
        // n belongs to name index n for n from 1 to 13.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id is index 0 and has no mask bit because it has no default, so its absence is
                // caught only at construction, where missingProperty is thrown.
                0 -> id = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                1 -> {
                    healthPassId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("healthPassId", "healthPassId", reader)
                    // Clears bit 1. Each later branch clears the bit equal to its own index; for
                    // example, 0xffffdfff for title clears bit 13.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    accountId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("accountId", "accountId", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    displayName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("displayName", "displayName", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    bodyText = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bodyText", "bodyText", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    storageUuid = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("storageUuid", "storageUuid", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    text = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("text", "text", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    attachments = listOfApiAttachmentAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("attachments", "attachments", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    // Accepts an explicit null and still clears bit 8, so a null location counts
                    // as present and the class default is not applied.
                    location = nullableLocationAndAddressAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    created = dateAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("created", "created", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    type = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    personName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("personName", "personName", reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    status = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                -1 -> {
                    // Keys missing from options come back as index -1 and are skipped together
                    // with their values, so unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xffffc001, with only bit 0 and bits 14 to 31 still set, exactly when
        // bits 1 to 13 were all cleared, meaning all thirteen defaulted properties were read. If
        // only title is absent, the mask ends as 0xffffe001 and the defaults path is taken.
        @Suppress("UNCHECKED_CAST")
        if (mask == 0xffffc001.toInt()) {
            // Every defaulted property was present, so the primary constructor can be used directly
            return HealthPassChat(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    healthPassId = healthPassId!!,
                    accountId = accountId!!,
                    displayName = displayName!!,
                    bodyText = bodyText!!,
                    storageUuid = storageUuid!!,
                    text = text!!,
                    attachments = attachments!!,
                    location = location,
                    created = created!!,
                    type = type!!,
                    personName = personName!!,
                    status = status!!,
                    title = title!!
                    )
                    }
                            // Otherwise the synthetic defaults constructor fills in the missing properties
                            val localConstructor: Constructor<HealthPassChat> = this.constructorRef ?:
                                    HealthPassChat::class.java.getDeclaredConstructor(Int::class.java,
                                            String::class.java, String::class.java, String::class.java,
                                            String::class.java, String::class.java, String::class.java,
                                            List::class.java, LocationAndAddress::class.java, Date::class.java,
                                            String::class.java, String::class.java, String::class.java,
                                            String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                                    .also { this.constructorRef = it }
                            // The constructor is looked up by the fourteen property types followed
                            // by an Int and the marker type. The mask is passed after the
                            // properties, with null for the marker. A set bit tells the
                            // constructor to use that property's default instead of the null local
                            // passed for it.
                            return localConstructor.newInstance(
                            id ?: throw Util.missingProperty("id", "id", reader),
                            healthPassId,
                            accountId,
                            displayName,
                            bodyText,
                            storageUuid,
                            text,
                            attachments,
                            location,
                            created,
                            type,
                            personName,
                            status,
                            title,
                            mask,
                            null
                            )
                            }

                            /**
                             * Writes every property under its JSON name in options order. A null
                             * value throws, so callers that need to write null must wrap the
                             * adapter with nullSafe().
                             */
                            override fun toJson(writer: JsonWriter, value_: HealthPassChat?) {
                                if (value_ == null) {
                                    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                                }
                                writer.beginObject()
                                writer.name("id")
                                intAdapter.toJson(writer, value_.id)
                                writer.name("healthPassId")
                                stringAdapter.toJson(writer, value_.healthPassId)
                                writer.name("accountId")
                                stringAdapter.toJson(writer, value_.accountId)
                                writer.name("displayName")
                                stringAdapter.toJson(writer, value_.displayName)
                                writer.name("bodyText")
                                stringAdapter.toJson(writer, value_.bodyText)
                                writer.name("storageUuid")
                                stringAdapter.toJson(writer, value_.storageUuid)
                                writer.name("text")
                                stringAdapter.toJson(writer, value_.text)
                                writer.name("attachments")
                                listOfApiAttachmentAdapter.toJson(writer, value_.attachments)
                                writer.name("location")
                                // location goes through the nullable adapter, so a null location
                                // reaches the writer as a null value instead of throwing.
                                nullableLocationAndAddressAdapter.toJson(writer, value_.location)
                                writer.name("created")
                                dateAdapter.toJson(writer, value_.created)
                                writer.name("type")
                                stringAdapter.toJson(writer, value_.type)
                                writer.name("personName")
                                stringAdapter.toJson(writer, value_.personName)
                                writer.name("status")
                                stringAdapter.toJson(writer, value_.status)
                                writer.name("title")
                                stringAdapter.toJson(writer, value_.title)
                                writer.endObject()}
                                }

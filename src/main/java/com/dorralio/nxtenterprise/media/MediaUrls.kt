/*
 * Describes how to fetch media items from one backend: the URL of a full item, the URL of its
 * thumbnail, and the header name and value to send with them. Each factory in the companion
 * returns an anonymous implementation that captures its owner id and token. The variants differ in
 * how they ask for a thumbnail. classicTip and healthPass add a thumbnailSize query parameter,
 * connect adds a /thumbnail path segment with a size parameter, and ls7 has no thumbnail form and
 * returns the full item URL. Only healthPass fills ls7Id and ls7Name.
 */
package com.dorralio.nxtenterprise.media

import com.dorralio.nxtenterprise.network.LsRestAdapterNxt

interface MediaUrls {
    /**
     * authToken is the value to send under authHeaderName. In the ls7 variant the pair is
     * "Authorization" with a "Bearer " prefix on the token.
     */
    val authToken: String
    val authHeaderName: String

    fun mediaUrl(mediaId: String): String
    fun thumbnailUrl(mediaId: String, thumbnailSize: LsThumbnailSize): String

    /**
     * This is var, so callers can replace the value after creation. ls7Name is read-only.
     */
    var ls7Id: String?
    val ls7Name: String?

    companion object {
        fun classicTip(tipId: String, authToken: String): MediaUrls {
            return object: MediaUrls {
                override val authToken: String = authToken
                override val authHeaderName: String = "X-AUTH-TOKEN"

                override var ls7Id: String? = null
                override val ls7Name: String? = null

                override fun mediaUrl(mediaId: String): String {
                    // LsRestAdapterNxt.baseUrl is read on every call, not captured when the object
                    // is created.
                    return "${LsRestAdapterNxt.baseUrl}api/v1/tips/${tipId}/media/${mediaId}"
                }

                override fun thumbnailUrl(mediaId: String, thumbnailSize: LsThumbnailSize): String {
                    // thumbnailSize is put into the query through its toString().
                    return "${LsRestAdapterNxt.baseUrl}api/v1/tips/${tipId}/media/${mediaId}?thumbnailSize=${thumbnailSize}"
                }
            }
        }

        fun connect(connectId: String, authToken: String): MediaUrls {
            return object: MediaUrls {
                override val authToken: String = authToken
                override val authHeaderName: String = "X-AUTH-TOKEN"

                override var ls7Id: String? = null
                override val ls7Name: String? = null

                override fun mediaUrl(mediaId: String): String {
                    return "${LsRestAdapterNxt.baseUrl}api/v1/connect/conversations/${connectId}/media/${mediaId}"
                }

                override fun thumbnailUrl(mediaId: String, thumbnailSize: LsThumbnailSize): String {
                    // Unlike the tip and healthpass URLs, the size is passed as "size" after a
                    // /thumbnail path segment.
                    return "${LsRestAdapterNxt.baseUrl}api/v1/connect/conversations/${connectId}/media/${mediaId}/thumbnail?size=${thumbnailSize}"
                }
            }
        }

        // The baseUrl given here is used instead of LsRestAdapterNxt.baseUrl, and it needs a
        // trailing slash. For example, baseUrl "x/", userId 5, tipId 9 and mediaId "m" give
        // "x/users/5/events/9/media/m/data".
        fun ls7(baseUrl: String, userId: Long, tipId: Long, bearerToken: String): MediaUrls {
            return object: MediaUrls {
                /**
                 * The token is sent in the standard HTTP bearer form.
                 */
                override val authToken: String = "Bearer ${bearerToken}"
                override val authHeaderName: String = "Authorization"

                override var ls7Id: String? = null
                override val ls7Name: String? = null

                override fun mediaUrl(mediaId: String): String {
                    return "${baseUrl}users/${userId}/events/${tipId}/media/${mediaId}/data"
                }

                override fun thumbnailUrl(mediaId: String, thumbnailSize: LsThumbnailSize): String {
                    // thumbnailSize is ignored, so a thumbnail request downloads the full item.
                    return mediaUrl(mediaId)
                }
            }
        }

        fun healthPass(healthPassId: String, authToken: String, orgId: String): MediaUrls {
            return object: MediaUrls {
                override val authToken: String = authToken
                override val authHeaderName: String = "X-AUTH-TOKEN"
                /**
                 * Set to orgId, where every other variant leaves it null.
                 */
                override var ls7Id: String? = orgId
                override val ls7Name: String = "LS7-OrgId"

                override fun mediaUrl(mediaId: String): String {
                    return "${LsRestAdapterNxt.baseUrl}api/v1/healthpass/${healthPassId}/media/${mediaId}"
                }

                override fun thumbnailUrl(mediaId: String, thumbnailSize: LsThumbnailSize): String {
                    return "${LsRestAdapterNxt.baseUrl}api/v1/healthpass/${healthPassId}/media/${mediaId}?thumbnailSize=${thumbnailSize}"
                }
            }
        }

        // A single shared instance: every URL, the token and the header name are empty strings,
        // and both ls7 fields are null.
        val none: MediaUrls = object: MediaUrls {
            override val authToken: String = ""
            override val authHeaderName: String = ""

            override var ls7Id: String? = null
            override val ls7Name: String? = null

            override fun mediaUrl(mediaId: String): String {
                return ""
            }

            override fun thumbnailUrl(mediaId: String, thumbnailSize: LsThumbnailSize): String {
                return ""
            }
        }
    }
}

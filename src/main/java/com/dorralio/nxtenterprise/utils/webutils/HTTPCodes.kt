/*
 * Enum of a few HTTP statuses, each holding its numeric code.
 */
package com.dorralio.nxtenterprise.utils.webutils

enum class HTTPCodes(val asInt: Int) {
    OK(200),
    CREATED(201),
    UNAUTHORIZED(401),
    NOT_FOUND(404)
}

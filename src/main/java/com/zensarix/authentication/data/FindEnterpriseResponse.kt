/*
 * Enterprise search response holding an id and a list of search terms, with a generated Moshi
 * adapter.
 */
package com.zensarix.authentication.data

import com.squareup.moshi.JsonClass

import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class FindEnterpriseResponse(val id: String, val terms: ArrayList<EnterpriseRequest>)

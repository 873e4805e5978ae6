/*
 * Request body for the enterprise search: a list of search terms.
 */
package com.zensarix.authentication.data

import java.util.ArrayList

data class FindEnterpriseRequest(private val terms: ArrayList<EnterpriseRequest>)

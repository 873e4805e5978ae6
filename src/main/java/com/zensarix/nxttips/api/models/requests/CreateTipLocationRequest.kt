package com.zensarix.nxttips.api.models.requests

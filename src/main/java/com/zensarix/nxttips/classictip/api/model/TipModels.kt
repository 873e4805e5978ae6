package com.zensarix.nxttips.classictip.api.model

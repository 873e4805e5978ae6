package com.zensarix.healthpass.api.model

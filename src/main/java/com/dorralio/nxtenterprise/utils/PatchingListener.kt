package com.dorralio.nxtenterprise.utils

import java.util.UUID

/**
 * Holds a callback for single items and one for patches keyed by [UUID].
 */
class PatchingListener<T>(val callOnItem: (item: T) -> Unit = {}, val callOnPatch: (uuid: UUID, patch: (item: T) -> T) -> Unit = { _, _ -> })

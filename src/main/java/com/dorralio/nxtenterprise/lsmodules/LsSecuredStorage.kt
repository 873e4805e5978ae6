package com.dorralio.nxtenterprise.lsmodules

/**
 * Secured counterpart of [LsStorage]; it adds no members of its own.
 */
interface LsSecuredStorage: LsStorage {

}

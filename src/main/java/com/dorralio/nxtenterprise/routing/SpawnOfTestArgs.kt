/*
 * Subclass of TestArgs that adds nothing and passes testArg straight through.
 */
package com.dorralio.nxtenterprise.routing

class SpawnOfTestArgs(testArg: String) : TestArgs(testArg)

package com.dorralio.nxtenterprise.routing

/**
 * Used to test passing of args - this saves that a feature could define an arguments class and register
 * a router to receive them, which could be other top level stuff like top level delegate routing
 */
open class TestArgs(val testArg: String)

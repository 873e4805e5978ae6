/*
 * Shared router that accepts only TestArgs or subclass args, plus a reified is-check.
 */
@file:JvmName("TestRouteWithArgsKt")

package com.dorralio.nxtenterprise.routing

val routerWithInlineFun = RouterWithInlineFun { args -> args is TestArgs }

inline fun <reified A> typeCheck(args: Any?) = args is A

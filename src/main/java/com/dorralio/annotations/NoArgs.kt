package com.dorralio.annotations

/**
 * The args type of a route that takes no arguments; also the default [Route.argsClass].
 */
object NoArgs

/*
 * Declares an empty dependency class and a nullable top-level instance, initially null.
 */
package com.zensarix.app

class Ls8CoreAppDependencies

var ls8CoreAppDependencies: Ls8CoreAppDependencies? = null

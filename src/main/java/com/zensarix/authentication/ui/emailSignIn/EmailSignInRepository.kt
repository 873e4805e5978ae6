/*
 * An injectable class with no members or dependencies.
 */
package com.zensarix.authentication.ui.emailSignIn

import javax.inject.Inject

class EmailSignInRepository @Inject constructor()

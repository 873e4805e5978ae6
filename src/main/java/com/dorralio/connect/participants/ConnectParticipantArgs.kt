/*
 * Declares an empty argument type for the participants feature route.
 */
package com.dorralio.connect.participants

class ConnectParticipantArgs

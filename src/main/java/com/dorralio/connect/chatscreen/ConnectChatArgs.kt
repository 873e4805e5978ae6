/*
 * Declares an empty argument type for the Connect chat screen.
 */
package com.dorralio.connect.chatscreen

class ConnectChatArgs

package com.zensarix.nxttips.chatbot

package com.torsavio.module.basecommon.entity

/** A message pushed over the TCP connection. */
data class MessageEntity(val msgId: String, val title: String?, val content: String?)

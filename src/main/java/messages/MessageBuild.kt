@file:JvmName("MessageBuild")

package messages

/** The formatted message; same as MessageUtils.build. */
fun build(builder: MessageBuilder): String = MessageUtils.build(builder)

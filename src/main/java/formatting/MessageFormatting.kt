@file:JvmName("MessageFormatting")

package formatting

import messages.MessageBuilder

/** The message with its {placeholders} filled in. */
fun MessageBuilder.build(): String = format()

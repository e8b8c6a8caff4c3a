@file:JvmName("Templates")

package textutil

import messages.MessageBuilder

/** The text of a string template with its arguments filled in. */
fun resolveTemplate(template: MessageBuilder): String = template.format()

package text

/** The string in double quotes, as log lines show keys: `key` gives `"key"`. */
fun String.quote(): String = "\"" + this + "\""

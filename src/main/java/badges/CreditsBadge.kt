package badges

/** The credits badge of a toolbar: whether it shows, the balance, and the text it shows. */
data class CreditsBadge(val visible: Boolean, val credits: Int, val label: String)

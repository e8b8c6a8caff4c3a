package app.prefs2

import an.j_2
import zm.l_2

object IdentityFunctionK2 : j_2<Any>(1), l_2<Any, Any> {

    override fun m( it: Any) = it
}

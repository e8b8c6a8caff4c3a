/*
 * Stateless identity function object whose invoke returns its non-null argument exactly as given.
 */
package app.prefs2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1

object IdentityFunctionI0 : Lambda<Any>(1), Function1<Any, Any> {

    override fun invoke( it: Any) = it
}

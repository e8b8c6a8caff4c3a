/*
 * Kotlin suspend contract for loading config; it completes with Unit through the continuation.
 */
package telmeto.remoteconfig;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface ConfigFetcher {

    Object fetch(Continuation<? super Unit> continuation);
}

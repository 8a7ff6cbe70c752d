package app.query

import kotlinx.coroutines.async

// Runs the block as an async child of the given scope; the
// cancellation signal, if any, cancels it.

class QueryContinuation<T>(
    private val block: suspend kotlinx.coroutines.CoroutineScope.() -> T,
    private val cancellationSignal: android.os.CancellationSignal?,
) {
    suspend fun run(scope: kotlinx.coroutines.CoroutineScope): T = with(scope) {
        val deferred = async(block = block)
        // If the signal was already cancelled, the listener runs at once; await then throws
        // CancellationException.
        cancellationSignal?.setOnCancelListener { deferred.cancel() }
        deferred.await()
    }
}

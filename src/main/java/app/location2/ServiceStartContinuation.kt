/*
 * Each run returns a newly constructed StartResult and ignores the stored constructor argument.
 */
package app.location2

import app.result.StartResult
import com.caltarel.kvaesitsometeolt.KvaesitsoMeteoLT

class ServiceStartContinuation(
    private val lt: KvaesitsoMeteoLT,
) {
    suspend fun run(): StartResult = StartResult()
}

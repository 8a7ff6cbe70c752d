/*
 * Runs cleanUp for every given step, so one step that throws does not stop the steps after it.
 */
package app.coroutines

import steps.Step
import steps.StepProducer

class TaskRunner {
    // Runs every collected operation, then rethrows the first failure with the later ones suppressed.
    suspend fun runAll(items: List<Step>, producer: StepProducer) {
        val ops = mutableListOf<suspend () -> Unit>()
        producer.produce {
            for (item in items) {
                ops.add { item.cleanUp() }
            }
        }

        // Stays null when every op succeeds, and then runAll returns normally without throwing.
        var failure: Throwable? = null
        for (op in ops) {
            try {
                op()
            } catch (e: Throwable) {
                if (failure == null) {
                    failure = e
                } else {
                    failure.addSuppressed(e)
                }
            }
        }
        failure?.let { throw it }
    }
}

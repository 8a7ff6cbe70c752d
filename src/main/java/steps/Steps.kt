/*
 * Interfaces that TaskRunner.runAll takes: cleanup steps and a producer that runs a block.
 */
package steps

interface Step {
    suspend fun cleanUp()
}

interface StepProducer {
    suspend fun produce(block: suspend () -> Unit)
}

/*
 * Holds no state, so instances differ only by identity.
 */
package app.result

class StartResult

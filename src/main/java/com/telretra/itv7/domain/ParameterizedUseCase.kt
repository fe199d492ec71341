package com.telretra.itv7.domain

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Base class for use cases that take input P. It runs execute on the given dispatcher and wraps
 * the outcome in a Result.
 */
abstract class ParameterizedUseCase<in P, R>(private val coroutineDispatcher: CoroutineDispatcher) {

    /** Executes the use case asynchronously and returns a [Result].
     *
     * @return a [Result].
     *
     * @param parameters the input parameters to run the use case with
     */
    suspend operator fun invoke(parameters: P): Result<R> {
        return try {
            // Moves the execution of the use case to the coroutineDispatcher
            withContext(coroutineDispatcher) {
                Result.Success(execute(parameters))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // CancellationException is rethrown above, so a cancelled call propagates its
            // cancellation. Throwables that are not Exceptions still propagate.
            Result.Error(e)
        }
    }

    /** The actual work is implemented in this method. This method must be implemented in concrete use cases. */
    protected abstract suspend fun execute(parameters: P): R
}

package com.telretra.itv7.domain

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Parameterless counterpart of ParameterizedUseCase, with the same dispatcher switch and error
 * wrapping.
 */
abstract class UseCase<R>(private val coroutineDispatcher: CoroutineDispatcher) {

	/** Executes the use case asynchronously and returns a [Result].
	 *
	 * @return a [Result].
	 */
	suspend operator fun invoke(): Result<R> {
		return try {
			// Moves the execution of the use case to the coroutineDispatcher
			withContext(coroutineDispatcher) {
				Result.Success(execute())
			}
		} catch (e: CancellationException) {
			throw e
		} catch (e: Exception) {
			// Any other Exception becomes Result.Error; cancellation is rethrown. Other Throwables still
			// propagate.
			Result.Error(e)
		}
	}

	/** The actual work is implemented in this method. This method must be implemented in concrete use cases. */
	protected abstract suspend fun execute(): R
}

/*
 * Runs each use case's execute step on the dispatcher passed to the constructor and converts any
 * Exception it throws into a failure Result, so callers get errors as values.
 */
package app.consent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class BaseUseCase<in Param, Type>(private val coroutineDispatcher: CoroutineDispatcher) {

    /**
     * Call this function to execute the use case
     */
    suspend operator fun invoke(param: Param): Result<Type> {
        return try {
            withContext(coroutineDispatcher) {
                execute(param)
            }

        } catch (e: Exception) {
            Result.FACTORY.failure(e)
        }

    }

    protected abstract suspend fun execute(param: Param): Result<Type>
}

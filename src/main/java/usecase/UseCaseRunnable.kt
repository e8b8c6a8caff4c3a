package usecase

import resource.Resource

/**
 * Runs one use case with its parameters on the thread it is executed on (the use case's executor),
 * posting Loading, then Success with the result or Error with the failure, to the use case's
 * result LiveData.
 */
class UseCaseRunnable<T>(
    private val useCase: ResultUseCase<T>,
    private val parameters: Any?
) : Runnable {

    override fun run() {
        useCase.result.postValue(Resource.Loading)
        try {
            @Suppress("UNCHECKED_CAST")
            useCase.result.postValue(Resource.Success(useCase.execute(parameters) as T))
        } catch (e: Exception) {
            logging.Logger.error(e, "Use case %s failed", useCase.javaClass.simpleName)
            useCase.result.postValue(Resource.Error(e))
        }
    }
}

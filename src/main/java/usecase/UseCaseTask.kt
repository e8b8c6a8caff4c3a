package usecase

import resource.Resource

/**
 * Runs one use case with its parameters on the thread it is executed on (pass it to the use case's
 * executor) and reports to the use case's [UseCase.resultTarget]: Loading, then Success with the
 * result or Error with the failure. A use case without a result target just runs.
 */
class UseCaseTask(
    private val useCase: UseCase,
    private val parameters: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val target = useCase.resultTarget() as androidx.lifecycle.MutableLiveData<Any?>?
        target?.postValue(Resource.Loading)
        try {
            val value = useCase.execute(parameters)
            target?.postValue(Resource.Success(value))
        } catch (e: Exception) {
            logging.Logger.error(e, "Use case %s failed", useCase.javaClass.simpleName)
            target?.postValue(Resource.Error(e))
        }
    }
}

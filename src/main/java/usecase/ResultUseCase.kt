package usecase

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import resource.Resource

/**
 * A use case whose runs report to one LiveData: Loading when a run starts, then Success with the
 * result or Error with the failure.
 */
abstract class ResultUseCase<T> : UseCase() {
    val result: MediatorLiveData<Resource<T>> = MediatorLiveData()

    override fun resultTarget(): MutableLiveData<*> = result
}

package app.loaders

import model.CreditsModel.CreditType

/** Loads the remixes of [creditType] with [loader], on whatever thread runs it. */
class CreditTypeLoadTask(private val loader: CreditTypeLoader, private val creditType: CreditType) : Runnable {
    override fun run() {
        loader.loadNow(creditType)
    }
}

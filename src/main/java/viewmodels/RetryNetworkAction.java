/*
 * Function wrapper that takes a number, retries the network connection on the given view model
 * with the no-network toast enabled, and returns Unit. The argument is cast to Number, so any
 * other type fails the call.
 */
package viewmodels;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class RetryNetworkAction extends Lambda implements Function1 {
    public final NetworkViewModel viewModel;

    public RetryNetworkAction(NetworkViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object value) {
        ((Number)value).intValue();
        viewModel.retryNetworkConnection2(true);
        return Unit.INSTANCE;
    }
}

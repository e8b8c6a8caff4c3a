package viewmodels;

import an.j_2;

import om.o_2;

import zm.l_2;

public final class RetryNetworkAction extends j_2 implements l_2 {
    public final NetworkViewModel viewModel;

    public RetryNetworkAction(NetworkViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object m(Object value) {
        ((Number)value).intValue();
        viewModel.retryNetworkConnection2(true);
        return o_2.a;
    }
}

package app.account;

import an.j_2;

import d1.c_2;

import om.o_2;

import zm.a_2;

public final class TransferAccountAction extends j_2 implements a_2 {
    public final AccountViewModel viewModel;

    public TransferAccountAction(AccountViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        // Only posts a unit value to transferEvent. The action itself performs no transfer.
        c_2<o_2> mutableLiveData = viewModel.transferEvent;
        o_2 unit = o_2.a;
        mutableLiveData.l(unit);
        return unit;
    }
}

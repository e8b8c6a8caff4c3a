package app.account;

import kotlin.jvm.internal.Lambda;

import d1.c_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class TransferAccountAction extends Lambda implements Function0 {
    public final AccountViewModel viewModel;

    public TransferAccountAction(AccountViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        // Only posts a unit value to transferEvent. The action itself performs no transfer.
        c_2<Unit> mutableLiveData = viewModel.transferEvent;
        Unit unit = Unit.INSTANCE;
        mutableLiveData.l(unit);
        return unit;
    }
}

/*
 * Click action for the transfer row: it fires transferEvent on every call, with no sign-in check,
 * and returns Unit.
 */
package app.account;

import kotlin.jvm.internal.Lambda;

import events.SingleLiveEvent;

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
        SingleLiveEvent<Unit> mutableLiveData = viewModel.transferEvent;
        Unit unit = Unit.INSTANCE;
        mutableLiveData.setValue(unit);
        return unit;
    }
}

package telmeto.credits2;

import nm.a_2;

public final class CreditCostProviderFactory implements a_2 {

    @Override
    public Object get(){
        // Every call returns a new provider; only the factory itself is shared.
        return new DefaultCreditCostProvider();
    }

    public static final class SingletonHolder {
        public static final CreditCostProviderFactory instance
                = new CreditCostProviderFactory();
    }
}

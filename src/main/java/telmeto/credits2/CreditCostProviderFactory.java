/*
 * Supplies CreditCostProvider instances for injection: each get builds a new
 * DefaultCreditCostProvider, while SingletonHolder keeps one shared factory.
 */
package telmeto.credits2;

import javax.inject.Provider;

public final class CreditCostProviderFactory implements Provider {

    @Override
    public Object get(){
        return new DefaultCreditCostProvider();
    }

    public static final class SingletonHolder {
        public static final CreditCostProviderFactory instance
                = new CreditCostProviderFactory();
    }
}

package telmeto.navigation;

/**
 * What an interstitial ad interrupts: a forward navigation or a back-stack pop.
 */
public enum NavigationMode {
    NavigateTo,
    Pop
}

package telmeto.feature;

/**
 * What the feature meter screen offers for a feature: unlock it, or keep it before it locks.
 * Also read as LockAction, FeatureMode and SolmeNixAction in parts of the tree.
 */
public enum FeatureAction {
    Unlock,
    Keep
}

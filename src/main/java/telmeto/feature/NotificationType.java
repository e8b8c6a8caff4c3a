package telmeto.feature;

/**
 * The feature-meter notifications. The controller and its checks branch on the ordinal, so the
 * order is fixed: a tier locks soon, a tier has locked, then the two surplus warnings.
 */
public enum NotificationType {
    LockingSoon,
    Locked,
    SurplusFirst,
    SurplusSecond
}

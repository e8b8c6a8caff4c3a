package com.telmeto.firestoreui;

/**
 * How far an account change has gone: the data of the previous account is synced into the new
 * one, then deleted, then the previous account itself is deleted.
 */
public enum AccountSyncState {
    START,
    SYNCED_FROM_PREVIOUS_ACCOUNT,
    PREVIOUS_ACCOUNT_DATA_DELETED,
    PREVIOUS_ACCOUNT_DELETED
}

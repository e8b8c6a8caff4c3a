package com.telmeto.firestoreui;

/**
 * Why the Google sign-in sheet is shown; it picks the sheet's description and what runs once
 * the user is signed in.
 */
public enum SignInReason {
    CREATE_FAVORITE,
    MAKE_POST_PURCHASE_CALL,
    CHANGE_ACCOUNT,
    AFTER_PURCHASE,
    USER_INITIATED
}

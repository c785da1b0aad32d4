package com.telrotia.hssdk.view;

/**
 * The user agreement page of the login and register screens, shown in a web dialog.
 */
public class AgreementDialog extends MyDialogWebView {
}

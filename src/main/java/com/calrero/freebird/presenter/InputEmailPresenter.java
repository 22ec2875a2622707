/*
 * Connects a MessageView to the "checkEmail" request. Each input change is checked on the client
 * with AppUtil.isEmail, with no server call. A domain check opens the dialog and sends both the
 * address and the domain in one request.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.contactview.MessageView;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.AppUtil;

/**
 * Presenter of the company-email screen: it enables the send button for a valid address and looks
 * the company up by the address's domain; SignInCallback then opens CheckSucceedActivity with the
 * company found.
 */
public class InputEmailPresenter extends BaseNavigator {
    MessageView view;

    public InputEmailPresenter(MessageView view) {
        this.view = view;
        subscribe("checkEmail", new SignInCallback(this), SignInResult.class);
    }

    /**
     * The send button is offered only while the input is an e-mail address.
     */
    public void onInputChanged(String email) {
        // The view gets the raw text and the validity flag, so it decides how an invalid address
        // is shown.
        view.showMessage(email, AppUtil.isEmail(email));
    }

    public void validateEmailDomain(String email, String domain) {
        // The dialog opens before the request is sent; the callback registered under "checkEmail"
        // receives the reply.
        view.setDialogShowOrCancle(true);
        FreebirdRequests.checkEmailSuffix(getTask("checkEmail"), email, domain);
    }
}

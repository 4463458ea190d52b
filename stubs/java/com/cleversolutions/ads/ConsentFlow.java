/* Stand-in for the CAS mediation SDK (not served here; an ad service): only the members the app calls. */
package com.cleversolutions.ads;

public class ConsentFlow {
    private OnDismissListener dismissListener;

    public ConsentFlow withDismissListener(OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    /** The stand-in asks nothing: the flow ends at once. */
    public void dismiss() {
        if (dismissListener != null) dismissListener.onConsentFlowDismissed(0);
    }

    public interface OnDismissListener {
        void onConsentFlowDismissed(int status);
    }
}

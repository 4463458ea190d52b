/* Stand-in for the CAS mediation SDK (not served here; an ad service): only the members the app calls. */
package com.cleversolutions.ads.android;

import android.app.Activity;

import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.ConsentFlow;
import com.cleversolutions.ads.MediationManager;

public class CAS {
    public static ManagerBuilder buildManager() {
        return new ManagerBuilder();
    }

    public static class ManagerBuilder {
        private ConsentFlow consentFlow;

        public ManagerBuilder withManagerId(String managerId) {
            return this;
        }

        public ManagerBuilder withTestAdMode(boolean testAdMode) {
            return this;
        }

        public ManagerBuilder withAdTypes(AdType... types) {
            return this;
        }

        public ManagerBuilder withConsentFlow(ConsentFlow flow) {
            consentFlow = flow;
            return this;
        }

        /**
         * Ends any consent flow at once, unlike CAS, which may first show a consent form; the id
         * and settings are ignored.
         */
        public MediationManager initialize(Activity activity) {
            if (consentFlow != null) consentFlow.dismiss();
            return new MediationManager() {
            };
        }
    }
}

// Stand-in for the Gism attribution SDK event builders: events carry nothing here, since GismSDK drops them.
package com.gism.sdk;

public class GismEventBuilder {

    public static RegisterEventBuilder onRegisterEvent() {
        return new RegisterEventBuilder();
    }

    public static PayEventBuilder onPayEvent() {
        return new PayEventBuilder();
    }

    public static class Event {
    }

    public static class RegisterEventBuilder {
        public RegisterEventBuilder isRegisterSuccess(boolean success) {
            return this;
        }

        public RegisterEventBuilder registerType(String type) {
            return this;
        }

        public Event build() {
            return new Event();
        }
    }

    public static class PayEventBuilder {
        public PayEventBuilder isPaySuccess(boolean success) {
            return this;
        }

        public PayEventBuilder payAmount(float amount) {
            return this;
        }

        public Event build() {
            return new Event();
        }
    }
}

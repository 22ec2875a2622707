/*
 * Part of the stand-in backend (see FreebirdServer): the endpoints, by ApiConfig path, one class per
 * part of the app.
 */
package com.calrero.freebird.server;

class Endpoints {

    static void register(FreebirdServer server) {
        AccountEndpoints.register(server);
        HomeEndpoints.register(server);
        OnboardingEndpoints.register(server);
        AttendanceEndpoints.register(server);
        ContactEndpoints.register(server);
        ShebaoEndpoints.register(server);
        WelfareEndpoints.register(server);
        MineEndpoints.register(server);
        AwayEndpoints.register(server);
        TeamEndpoints.register(server);
        // FreebirdRequests.submitFeedback: content, from a signed-in user
        server.route(FreebirdServer.API + "feedback", call -> {
            if (call.user == null) {
                return Reply.loginRequired();
            }
            call.user.feedback.add(call.param("content"));
            return Reply.ok(null);
        });
    }
}

/*
 * Part of the stand-in backend (see FreebirdServer): the endpoints, by ApiConfig path.
 */
package com.calrero.freebird.server;

class Endpoints {

    static void register(FreebirdServer server) {
        // FreebirdRequests.submitFeedback: content, from a signed-in user
        server.route(FreebirdServer.API + "feedback", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                if (call.user == null) {
                    return Reply.loginRequired();
                }
                call.user.feedback.add(call.param("content"));
                return Reply.ok(null);
            }
        });
    }
}

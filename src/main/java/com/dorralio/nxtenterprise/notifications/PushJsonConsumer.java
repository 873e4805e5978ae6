package com.dorralio.nxtenterprise.notifications;

import org.json.JSONObject;

/**
 * Takes the JSON payload of a push that should be shown in the app while it is open.
 */
public interface PushJsonConsumer {
    void consumeJson(JSONObject jsonObject);
}

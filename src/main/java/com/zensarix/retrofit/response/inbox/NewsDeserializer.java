/*
 * Turns one inbox JSON object into a NotificationItem. A plain Gson maps the fields first, then
 * sender name, report type and a chatbot flag are copied from the first entry of the nested
 * payload array. Anything other than a JSON object gives an empty NotificationItem.
 */
package com.zensarix.retrofit.response.inbox;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zensarix.model.object.message.NotificationItem;
import com.zensarix.model.webservice.DashboardApis;
import com.dorralio.livesafesdk.tip.Tip;

import java.lang.reflect.Type;

/**
 * GSON Deserializer
 */

public class NewsDeserializer implements JsonDeserializer<NotificationItem>, DashboardApis {
    /**
     * Has no adapters registered, so parsing NotificationItem with it does not call back into this
     * deserializer.
     */
    Gson gson = new Gson();

    @Override
    public NotificationItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        NotificationItem item;
        if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            item = gson.fromJson(jsonObject, NotificationItem.class);

            // Extract sender's username and report type from the first payload entry
            if (jsonObject.has("payload") && jsonObject.get("payload").isJsonArray()) {
                JsonArray payloadArray = jsonObject.get("payload").getAsJsonArray();
                // Payload is an array of arrays and only payload[0][0] is read, so an empty outer
                // or inner array makes get(0) throw.
                JsonObject payload = payloadArray.get(0).getAsJsonArray().get(0).getAsJsonObject();
                String senderUsername = payload.has("senderusername") ? payload.get("senderusername").getAsString() : "";
                item.setSenderUsername(senderUsername);
                if (payload.has("reporttypeid")) {
                    item.setReportTypeId(payload.get("reporttypeid").getAsInt());
                }
                if (payload.has("eventsourcetype")) {
                    int eventSourceType = payload.get("eventsourcetype").getAsInt();
                    if (eventSourceType == Tip.SOURCE_TYPE_ANDROID_CHATBOT) {
                        item.setChatbotMessage(true);
                    }
                } else {
                    // Runs only when eventsourcetype is absent and then replaces any reporttypeid
                    // set above; for example {"reporttypeid":5} alone ends with 0, and {"etid":7}
                    // ends with 7.
                    item.setReportTypeId(payload.has("etid") ? payload.get("etid").getAsInt() : 0);
                }
            }
        } else {
            item = new NotificationItem();
        }
        return item;
    }
}

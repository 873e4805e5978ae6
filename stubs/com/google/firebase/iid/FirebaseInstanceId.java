// Stand-in for Firebase Instance ID (the push registration service can't be reached here): the
// instance id and its push token are made once on this device, for the life of the process.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
    private final String token = id + ":" + UUID.randomUUID();

    private FirebaseInstanceId() {}

    public static FirebaseInstanceId getInstance() { return INSTANCE; }

    public String getId() { return id; }

    public String getToken() { return token; }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult() {
            @Override public String getId() { return id; }
            @Override public String getToken() { return token; }
        });
    }
}

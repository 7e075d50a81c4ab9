// Stand-in for Firebase Instance ID (com.google.firebase.iid), a service that can't be reached here: only the members this app calls.
package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

interface InstanceIdResult {
    val id: String
    val token: String
}

/** One instance id and push token for this installation, made on the device. */
class FirebaseInstanceId private constructor() {
    private val result = object : InstanceIdResult {
        override val id = UUID.randomUUID().toString().replace("-", "").take(11)
        override val token = "$id:" + UUID.randomUUID().toString().replace("-", "")
    }

    val instanceId: Task<InstanceIdResult>
        get() = Tasks.forResult(result)

    companion object {
        private val shared by lazy { FirebaseInstanceId() }

        @JvmStatic
        fun getInstance(): FirebaseInstanceId = shared
    }
}

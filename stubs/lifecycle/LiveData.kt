// Stand-in for androidx.lifecycle (served only as AARs): the members this app calls.
package androidx.lifecycle

import android.os.Looper

abstract class ViewModel

class MutableLiveData<T> {
    var value: T? = null
        set(value) {
            check(Looper.getMainLooper().isCurrentThread) { "setValue off the main thread" }
            field = value
        }
}

package app.core.lifecycle;

import android.os.Looper;
import kotlin.LazyKt;

public abstract class MainThreadHolder {
    public static final int DEFAULT_FLAGS;
    // id of the main thread, -1 if it could not be read
    public static final long mainThreadId;

    static {
        DEFAULT_FLAGS = 0;
        LazyKt.lazy(Defaults.INITIALIZER);
        long id = -1L;
        // On any exception id stays -1. Thread ids are positive, so no thread matches then.
        try {
            id = Looper.getMainLooper().getThread().getId();
        } catch (Exception e) {}
        mainThreadId = id;
    }
}

// Stand-in for a Google Mobile Ads internal follow-up load task (the SDK is not served on Maven Central).
package app.tasks;

import app.media.CallInfo;

public class LoadTask implements Runnable {
    public final CallInfo info;
    public final int kind;

    public LoadTask(CallInfo info, int kind) {
        this.info = info;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
